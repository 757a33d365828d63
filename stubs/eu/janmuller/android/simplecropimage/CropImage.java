/*
 * Does all its work in onCreate and finishes there, so the caller gets its result as soon as the
 * screen starts, without any user step. A missing path, an undecodable picture, a non-positive
 * ratio or a failed write leaves RESULT_CANCELED.
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the outside crop screen eu.janmuller.android.simplecropimage.CropImage, which no
 * registry serves; written from its caller, Profile.startCrop and Profile.onActivityResult. It
 * has no crop frame to drag: it reads the picture at "image-path1", cuts the largest centred piece
 * of the ratio "aspectX":"aspectY", writes it as a JPEG to "image-path" and returns that path
 * under "image-path" with RESULT_OK.
 */
public class CropImage extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String source = intent.getStringExtra("image-path1");
        String target = intent.getStringExtra("image-path");
        int aspectX = intent.getIntExtra("aspectX", 1);
        int aspectY = intent.getIntExtra("aspectY", 1);
        Bitmap picture = source == null ? null : BitmapFactory.decodeFile(source);
        setResult(RESULT_CANCELED);
        if (picture != null && target != null && aspectX > 0 && aspectY > 0) {
            int width = picture.getWidth();
            int height = picture.getHeight();
            // The full width, unless the ratio then needs more height than the picture has.
            int cropWidth = width;
            int cropHeight = width * aspectY / aspectX;
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = height * aspectX / aspectY;
            }
            Bitmap cropped = Bitmap.createBitmap(picture, (width - cropWidth) / 2,
                    (height - cropHeight) / 2, cropWidth, cropHeight);
            try (FileOutputStream out = new FileOutputStream(target)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("image-path", target));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
