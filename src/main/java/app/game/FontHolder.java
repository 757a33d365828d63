/*
 * Loads a font from the app's assets; if loading throws, font stays null.
 */
package app.game;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontHolder {
	public Typeface font;
	public FontHolder(AssetManager assets){
			try {
				font = Typeface.createFromAsset(assets, "fonts/PoetsenOne-Regular.otf");
			}
			catch(Exception e) {
				e.printStackTrace();
			}
    }  
}
