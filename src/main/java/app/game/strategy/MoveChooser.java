/*
 * Picks one card string for a seat's turn in a four-seat trick game, reading all hands, trick
 * cards, the lead and trump suits and per-seat boolean suit arrays from the shared PlayAi object.
 * decideMove compares the given seat and game.leaderSeat to tell whether the seat plays first,
 * second, third or last. Along the way it merges some seats' four-entry arrays into the kSeen,
 * lSeen, fSeen and sSeen flags through recordSuits, then calls the matching chooser. The flags
 * live on this instance across calls: recordSuits only turns a false flag true, while shuffleFlags
 * overwrites all four at once. Three of the four choosers read the static PlayAi.debugMode and
 * reset it to false on entry.
 */
package app.game.strategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class MoveChooser {
  /**
   * Every chooser reads its hands, trickCards, leadSuit and trumpSuit through this reference, so
   * it must be non-null before any method runs.
   */
  public PlayAi game;
  /**
   * The four flags belong to suits "K", "L", "F" and "S". recordSuits fills them from arrays
   * indexed in the order K, L, F, S. Most choosers lead or play a high card in a suit only while
   * that suit's flag is false.
   */
  public boolean kSeen = false;
  public boolean lSeen = false;
  public boolean sSeen = false;
  public boolean fSeen = false;
  /**
   * Copy of the flag for game.leadSuit, taken at the last recordSuits call. It keeps its old value
   * if leadSuit was none of the four suits. Only chooseSecondCard reads it, to pick the highest or
   * the lowest trump.
   */
  public boolean leadSuitSeen = false;
  
  
  public MoveChooser(PlayAi game){
    this.game = game;
  }
  
  /**
   * Sets all four suit flags to one random value, so either every flag is cleared or every flag is
   * set. leadSuitSeen is left alone, so it can disagree with the flags until the next recordSuits
   * call.
   */
  public final void shuffleFlags(){
    // A new unseeded Random is made on each call, so the outcome cannot be repeated from run to
    // run.
    boolean reset = new Random().nextBoolean();
    kSeen = reset;
    lSeen = reset;
    fSeen = reset;
    sSeen = reset;
  }
  
  /**
   * The card list is picked by seat, and game.leaderSeat is then matched against the same seat
   * values. If two seat fields hold equal values, the first matching branch wins, so the order of
   * these tests matters. When no pair matches, "N" is returned and no flags change.
   */
  public String decideMove(int seat, boolean isaggresive){
    // Seat order follows from the branches: top, left, me, right, then back to top. For example,
    // with seat == leftSeat and leaderSeat == topSeat, left plays second and gets
    // chooseSecondCard(leftHand, leftWonWithAce).
    if(seat == game.leftSeat){
        if( game.leaderSeat == game.leftSeat){
          // recordSuits only adds true entries to the flags, so calling it twice merges both
          // arrays: a suit is flagged if either array marks it.
          recordSuits(game.myVoidSuits); 
          recordSuits(game.topVoidSuits);
          return chooseOpeningCard(game.leftHand, isaggresive);
        }
        else if( game.leaderSeat == game.mySeat ){
          return  chooseLastCard(game.leftHand);
        }
        else if( game.leaderSeat == game.rightSeat ){
          recordSuits(game.myVoidSuits); 
          return chooseThirdCard(game.leftHand);
        }
        else if( game.leaderSeat == game.topSeat){
          recordSuits(game.myVoidSuits);
          // When playing second, a seat folds in the array of the seat right after it, then checks
          // the lead-suit entry of the seat after that. If that entry is true, shuffleFlags can
          // wipe or set everything recordSuits just merged.
          if(isSuitAllowed(game.rightVoidSuits)){
            shuffleFlags(); 
          }
          return chooseSecondCard(game.leftHand, game.leftWonWithAce);  
        }
    }
    else if( seat == game.topSeat  ){
      if( game.leaderSeat == game.rightSeat){
        recordSuits(game.leftVoidSuits);
        // Same second-seat pattern as for left: left plays next and is recorded, and my seat plays
        // last and is checked.
        if(isSuitAllowed(game.myVoidSuits)){
           shuffleFlags();
        }
        return chooseSecondCard(game.topHand, game.topWonWithAce);   
        
      }
      else if( game.leaderSeat == game.topSeat ){
        recordSuits(game.leftVoidSuits); 
        recordSuits(game.rightVoidSuits); 
        return chooseOpeningCard(game.topHand, isaggresive);
      }
      else if( game.leaderSeat == game.leftSeat ){
        return chooseLastCard(game.topHand);
      }
      else if( game.leaderSeat == game.mySeat ){
        recordSuits(game.leftVoidSuits); 
        return chooseThirdCard(game.topHand);
      }
   }
    else if( seat == game.rightSeat  ){
      if( game.leaderSeat == game.leftSeat ){
        recordSuits(game.myVoidSuits); 
        return chooseThirdCard(game.rightHand);
      }
      else if( game.leaderSeat == game.mySeat ){
         recordSuits(game.topVoidSuits); 
         // Right plays second after my seat, so top plays next and is recorded, and left plays
         // last and is checked.
         if(isSuitAllowed(game.leftVoidSuits)){
            shuffleFlags(); 
         }
         return chooseSecondCard(game.rightHand, game.rightWonWithAce);  
      }
      else if( game.leaderSeat == game.rightSeat ){
        recordSuits(game.myVoidSuits); 
        recordSuits(game.topVoidSuits);
        return chooseOpeningCard(game.rightHand, isaggresive);      
      }
      else if( game.leaderSeat == game.topSeat ){
         return chooseLastCard(game.rightHand); 
      }
    }
     else if( seat == game.mySeat ){
      if( game.leaderSeat == game.topSeat ){
         return chooseThirdCard(game.myHand); 
      }
      else if( game.leaderSeat == game.leftSeat ){
         recordSuits(game.rightVoidSuits); 
         // My seat plays second after left, so right plays next and is recorded, and top plays
         // last and is checked.
         if(isSuitAllowed(game.topVoidSuits)){
            shuffleFlags();
         }
         return chooseSecondCard(game.myHand, game.myWonWithAce); 
      }
      else if( game.leaderSeat == game.mySeat ){
         recordSuits(game.leftVoidSuits);
         recordSuits(game.rightVoidSuits); 
         return chooseOpeningCard(game.myHand, isaggresive); 
      }
      else if( game.leaderSeat == game.rightSeat ){
         return chooseLastCard(game.myHand); 
      }
    }
    // "N" is not a card from any hand; the same text is what the choosers compare trumpSuit
    // against for the no-trump case.
    return "N";
  }
  /**
   * cards must be non-empty, because get(0) throws IndexOutOfBoundsException on an empty
   * list. The same holds for the other three choosers.
   */
  public final String chooseOpeningCard(ArrayList<String> cards, boolean isaggresive) {
    String choice = cards.get(0);
    boolean hasAce = false;
    // contains matches "14" anywhere in the card text, so a card of any suit counts here.
    for (int i = 0; i < cards.size(); i++) {
      if (cards.get(i).contains("14")) {
        hasAce = true;
        break;
      }
    }
    if (hasAce) {
      // The card from findAce is led only while its suit's flag is false. If the flag is set,
      // control skips the king test below, because it is the else branch of hasAce. It goes on to
      // the isaggresive section or the lowest-card fallback.
      if ((game.getSuit(game.findAce(cards))).equals("S") && sSeen == false) {
        return game.findAce(cards);
      }
      else if ((game.getSuit(game.findAce(cards))).equals("F") && fSeen == false) {
        return game.findAce(cards);
      }
      else if ((game.getSuit(game.findAce(cards))).equals("K") && kSeen == false) {
        return game.findAce(cards);
      }
      else if ((game.getSuit(game.findAce(cards))).equals("L") && lSeen == false) {
        return game.findAce(cards);
      }

    }
    else if (game.hasKing(cards)) {
        
        // A king-branch card from findKing is led only when knownCards holds that suit's "14" and
        // the suit's flag is false. Example: findKing's card is in "F", knownCards has an "F" card
        // with "14", and fSeen is false, so that card is returned.
        if ((game.getSuit(game.findKing(cards))).equals("S") && game.containsBoth(game.knownCards, "S", "14") && sSeen == false) {
            if (game.containsBoth(game.knownCards, "S", "14")) {

            return game.findKing(cards);
          }

        }
        else if ((game.getSuit(game.findKing(cards))).equals("F") && game.containsBoth(game.knownCards, "F", "14") && fSeen == false) {
            if (game.containsBoth(game.knownCards, "F", "14")) {
            return game.findKing(cards);
          }
        }
        else if ((game.getSuit(game.findKing(cards))).equals("K") && game.containsBoth(game.knownCards, "K", "14") && kSeen == false) {
            if (game.containsBoth(game.knownCards, "K", "14")) {
            return game.findKing(cards);
          }

        }
        else if ((game.getSuit(game.findKing(cards))).equals("L") && game.containsBoth(game.knownCards, "L", "14") && lSeen == false) {
           if (game.containsBoth(game.knownCards, "L", "14")) {
            return game.findKing(cards);
          } 

        }
      }

      // Without isaggresive, a hand with no card that qualified above goes straight to the
      // fallback at the end. With it, the code tries findKing's card, then findQueen's card if any
      // card contains "12", then findJack's card if any contains "11". Each is played only when
      // its suit's flag is false.
      if (isaggresive) {
      if (game.hasKing(cards)) {
        
        // findKing returns a single card, so at most one of these four suit tests can match even
        // though they are separate ifs.
        if ((game.getSuit(game.findKing(cards))).equals("S")) {
            game.containsBoth(game.knownCards, "S", "14");
            if (sSeen == false) {
              return game.findKing(cards);
            }

          }
          if ((game.getSuit(game.findKing(cards))).equals("F")) {
             game.containsBoth(game.knownCards, "F", "14");
             if (fSeen == false) {
               return game.findKing(cards);
             }
          }
          if ((game.getSuit(game.findKing(cards))).equals("K")) {
             game.containsBoth(game.knownCards, "K", "14");
             if (kSeen == false) {
               return game.findKing(cards);
             }

          }
          if ((game.getSuit(game.findKing(cards))).equals("L")) {
            game.containsBoth(game.knownCards, "L", "14");
            if (lSeen == false) {
              return game.findKing(cards);
            }

          } 

      }
      boolean hasQueen = false;
      for (int i = 0; i < cards.size(); i++) {
        if (cards.get(i).contains("12")) {
          hasQueen = true;
          break;
        }
      }
      if(hasQueen){
        
        
          if ((game.getSuit(game.findQueen(cards))).equals("S")) {
            game.containsBoth(game.knownCards, "S", "14");
            if (sSeen == false) {
              return game.findQueen(cards);
            }

          }
          if ((game.getSuit(game.findQueen(cards))).equals("F")) {
             game.containsBoth(game.knownCards, "F", "14");
             if (fSeen == false) {
               return game.findQueen(cards);
             }
          }
          if ((game.getSuit(game.findQueen(cards))).equals("K")) {
             game.containsBoth(game.knownCards, "K", "14");
             if (kSeen == false) {
               return game.findQueen(cards);
             }

          }
          if ((game.getSuit(game.findQueen(cards))).equals("L")) {
            game.containsBoth(game.knownCards, "L", "14");
            if (lSeen == false) {
              return game.findQueen(cards);
            }

          } 
        
      }
      boolean hasJack = false;
      for (int i = 0; i < cards.size(); i++) {
        if (cards.get(i).contains("11")) {
          hasJack = true;
          break;
        }
      }
      if(hasJack){
        
          if ((game.getSuit(game.findJack(cards))).equals("S")) {
            game.containsBoth(game.knownCards, "S", "14");
            if (sSeen == false) {
              return game.findJack(cards);
            }

          }
          if ((game.getSuit(game.findJack(cards))).equals("F")) {
             game.containsBoth(game.knownCards, "F", "14");
             if (fSeen == false) {
               return game.findJack(cards);
             }
          }
          if ((game.getSuit(game.findJack(cards))).equals("K")) {
             game.containsBoth(game.knownCards, "K", "14");
             if (kSeen == false) {
               return game.findJack(cards);
             }

          }
          if ((game.getSuit(game.findJack(cards))).equals("L")) {
            game.containsBoth(game.knownCards, "L", "14");
            if (lSeen == false) {
              return game.findJack(cards);
            }

          } 
        
      }

    }
      // Fallback lead: the lowest card outside the trump suit, or the lowest trump if the hand has
      // nothing else. Example: trump "S" and a hand of only "S" cards gives pickLowestWith.
      if (game.hasCardOutside(cards, game.trumpSuit)) {
        return game.pickLowestOutside(cards, game.trumpSuit);
    }
    else {
      return game.pickLowestWith(cards, game.trumpSuit);
    }
  }
  
  public final String chooseLastCard(ArrayList<String> cards) {
    String choice = cards.get(0);
    // debugMode is static, so whichever chooser reads it first on any instance takes the debug
    // path once and clears it for everyone.
    if (PlayAi.debugMode) {
      PlayAi.debugMode = false;
      // On the debug path: play the trump "10" if held; otherwise play the highest trump if it
      // beats the trick's highest trump, else the lowest trump. With no trump in hand, play the
      // lowest card.
      if (game.containsText(cards, game.trumpSuit)) {
        if (game.containsBoth(cards, game.trumpSuit, "10")) {
          return game.findCardContaining(cards, game.trumpSuit, "10");
        }
        else {
          // Compares getValue of the highest trump in the trick with the highest trump in hand.
          // Example: trick 9 and hand 12 gives 9 < 12, so the 12 card is played.
          if (game.getValue(game.pickHighestWith(game.trickCards, game.trumpSuit)) < game.getValue(game.pickHighestWith(cards, game.trumpSuit))) {
            return game.pickHighestWith(cards, game.trumpSuit);
          }
          else {
            return game.pickLowestWith(cards, game.trumpSuit);
          }
        }
      }
      else {
        return game.pickLowest(cards);
      }
    }
    else {

      // Every path inside this block returns, so the code after it runs only for a hand with no
      // lead-suit card.
      if (game.containsText(cards, game.leadSuit)) {
        // Whenever isValidPlay is true, the seat simply plays its lowest lead-suit card.
        if (game.isValidPlay()) {
          return game.pickLowestWith(cards, game.leadSuit);
        }
        else if (game.trumpSuit.equals("N")) {
          boolean hasTen = false;
          for (int i = 0; i < game.trickCards.size(); i++) {
            if (game.trickCards.get(i).contains("10")) {
              hasTen = true;
              break;
            }
          }
          if (hasTen) {
            if (game.canBeat(cards, game.leadSuit, "" + game.getMaxValue())) {
              return game.pickMinAbove(cards, game.leadSuit, "" + game.getMaxValue());
            }
            else {
              return game.pickLowestWith(cards, game.leadSuit);

            }

          }
          else {
            // The "10" of the lead suit is played only if nothing played in that suit is valued 10
            // or more, hasLeadSuitTen holds, and the lead suit is not yet seen.
            if (game.getValue(game.pickHighestWith(game.trickCards, game.leadSuit)) < 10 && game.hasLeadSuitTen(cards)) {
              game.findCardContaining(cards, game.leadSuit, "10");
              if (game.leadSuit.equals("K") && kSeen == false) {
                    return game.findCardContaining(cards, game.leadSuit, "10");

              }
              else if (game.leadSuit.equals("L") && lSeen == false) {
                return game.findCardContaining(cards, game.leadSuit, "10");
              }
              else if (game.leadSuit.equals("F") && fSeen == false) {
                return game.findCardContaining(cards, game.leadSuit, "10");
              }
              else if (game.leadSuit.equals("S") && sSeen == false) {
                  return game.findCardContaining(cards, game.leadSuit, "10");
              }
              else {
                return game.pickLowestWith(cards, game.leadSuit);
              }
            }
            else {
              return game.pickLowestWith(cards, game.leadSuit);

            }
          }
        }
        else {
          // When hasTrumpCard is true, the seat plays its lowest lead-suit card. Otherwise it
          // applies the same lead-suit "10" rule as the no-trump branch above.
          if (game.hasTrumpCard()) {
           return game.pickLowestWith(cards, game.leadSuit);
          }
          else {
            if (game.getValue(game.pickHighestWith(game.trickCards, game.leadSuit)) < 10 && game.hasLeadSuitTen(cards)) {
              if (game.leadSuit.equals("K") && kSeen == false) {
                return game.findCardContaining(cards, game.leadSuit, "10");
              }
              else if (game.leadSuit.equals("L") && lSeen == false) {
                return game.findCardContaining(cards, game.leadSuit, "10");
              }
              else if (game.leadSuit.equals("F") && fSeen == false) {
                return game.findCardContaining(cards, game.leadSuit, "10");
              }
              else if (game.leadSuit.equals("S") && sSeen == false) {
                return game.findCardContaining(cards, game.leadSuit, "10");
              }
              else {
                return game.pickLowestWith(cards, game.leadSuit);
              }
            }
            else {
            return game.pickLowestWith(cards, game.leadSuit);
            }
          }
        }
      }
      // No lead-suit card is held. If isValidPlay, the seat plays the lowest card outside the
      // trump suit.
      if (game.isValidPlay()) {

        return game.pickLowestOutside(cards, game.trumpSuit);
      }
      else if (game.containsText(cards, game.trumpSuit)) {
        if (game.hasTrumpCard()) {
          // getValue of the trick's highest trump is passed to canBeat and pickMinAbove as text,
          // through string concatenation.
          String allHighCard = game.pickHighestWith(game.trickCards, game.trumpSuit);
          // Example: the trick's highest trump is valued 11 and the hand holds trumps of 9 and 13,
          // so canBeat succeeds and pickMinAbove gives the 13. If no trump is above 11, the lowest
          // card overall is played.
          if (game.canBeat(cards, game.trumpSuit, "" + game.getValue(allHighCard))) {
            return game.pickMinAbove(cards, game.trumpSuit, "" + game.getValue(allHighCard));
          }
          else {
            return game.pickLowest(cards);
          }
        }

        else if (game.containsText(cards, game.trumpSuit)) {

            return game.pickLowestWith(cards, game.trumpSuit);
        }
        else {
          return game.pickLowest(cards);
        }
      }
    }
    // Reached when no lead-suit card is held, isValidPlay is false and the hand has no trump.
    return game.pickLowest(cards);
  }
  
 /**
  * Chooses the card for the seat playing right after the leader. wonWithAce decides whether a
  * lead-suit "14" is played at once or kept back.
  */
 public final String chooseSecondCard(ArrayList<String> cards, boolean wonWithAce) {

    String choice = cards.get(0);
    // The one-shot debug path here skips the beat test of chooseLastCard: it plays the trump "10"
    // if held, else the lowest trump, else the lowest card.
    if (PlayAi.debugMode) {
      PlayAi.debugMode = false;
      if (game.containsText(cards, game.trumpSuit)) {
        if (game.containsBoth(cards, game.trumpSuit, "10")) {
          return game.findCardContaining(cards, game.trumpSuit, "10");
        }
        else {
          return game.pickLowestWith(cards, game.trumpSuit);
        }
      }
      else {
        return game.pickLowest(cards);
      }
    }
    else {


      if (game.containsText(cards, game.leadSuit)) // if we are aggresive then pick our highest card in base suit  
      {

       boolean hasLeadSuitAce = false;
       for (int i = 0; i < cards.size(); i++) {
         if (cards.get(i).contains(game.leadSuit) && cards.get(i).contains("14")) {
           hasLeadSuitAce = true;
           break;
         }
       }
       // A lead-suit "14" is played at once only when wonWithAce is false. The loop below finds
       // the same card that set hasLeadSuitAce.
       if (hasLeadSuitAce && wonWithAce == false ) {
            for (int i = 0; i < cards.size(); i++) {
             if (cards.get(i).contains(game.leadSuit) && cards.get(i).contains("14")) {
               return cards.get(i);
             }
             }
            return cards.get(0);

          }
        else if (wonWithAce) {


               // This works on a copy so that cards stays whole for the fallback below,
               // which may still return a "14" card.
               ArrayList<String> temp = new ArrayList<String>(); 
               // The copy lets the lead-suit "14" cards be removed without changing cards, which
               // the lowest-card fallback still reads.
               for (int i = 0; i < cards.size(); i++) {
                 temp.add(cards.get(i));
               }
                // Collections.sort orders the copy by plain String order, not by card value.
                Collections.sort(temp);
              // Walking backward keeps remove(i) from skipping the element that shifts into slot
              // i.
              for (int i = temp.size() - 1; i >= 0 ; i--) {
                if (temp.get(i).contains(game.leadSuit) && (temp.get(i).contains("14"))) {
                  temp.remove(i);
                }

               }

              
                
                // Example: the lead-suit cards are valued 14, 12 and 3, the trick's first card is
                // 9, and wonWithAce is true. The 14 is dropped, the highest left is 12, and 12 >
                // 9, so the 12 card is returned.
                String decide_card = game.pickHighestWith(temp, game.leadSuit);
              // This needs the trick (hand) to be non-empty. The lead suit's "14" cards are
              // excluded from this highest pick, which must still follow suit.
              if (game.getSuit(decide_card).equals(game.leadSuit) && game.getValue(decide_card) > game.getValue(game.trickCards.get(0))) {
                return decide_card;
              }
              else {
                return game.pickLowestWith(cards, game.leadSuit);
              } 
        }
        else {
          // Here wonWithAce is false and no lead-suit "14" is held. The seat plays its highest
          // lead-suit card if it beats trickCards.get(0) by getValue, else its lowest lead-suit
          // card. Only the first trick card is compared.
          String decide_card = game.pickHighestWith(cards, game.leadSuit);
             if (game.getValue(decide_card) > game.getValue(game.trickCards.get(0))) {
              return decide_card;
             }
             else {
             return game.pickLowestWith(cards, game.leadSuit);
             }
           }       

      }
      // if base suit was equal to trump 
      else if(game.leadSuit.equals(game.trumpSuit))
      {


          // The lead suit is trump and the hand holds none of it, so the lowest card of the whole
          // hand is played.
          return game.pickLowest(cards);





      }


      else if (game.containsText(cards, game.trumpSuit)) {

        String final_pick;
        // The hand holds trump but no lead-suit card. If leadSuitSeen was true at the last
        // recordSuits call, the seat plays its highest trump; otherwise its lowest.
        if (leadSuitSeen)
          {
            final_pick = game.pickHighestWith(cards, game.trumpSuit);
          }
        else {
          final_pick = game.pickLowestWith(cards, game.trumpSuit);
        }
        return final_pick;


      }

      else {
        // Neither the lead suit nor trump is held, so the lowest card is played.
        return game.pickLowest(cards);
      }






    }
  }

  public final String chooseThirdCard(ArrayList<String> cards) {

    String choice = cards.get(0);
  
    // Same one-shot debug path as chooseSecondCard.
    if (PlayAi.debugMode) {
      PlayAi.debugMode = false;
      if (game.containsText(cards, game.trumpSuit)) {
        if (game.containsBoth(cards, game.trumpSuit, "10")) {
          return game.findCardContaining(cards, game.trumpSuit, "10");
        }
        else {
          return game.pickLowestWith(cards, game.trumpSuit);
        }

      }
      else {

        return game.pickLowest(cards);
      }
    }
    else {


      if (game.containsText(cards, game.leadSuit)) {

        if (game.leadSuit.equals(game.trumpSuit)) {

           // When the lead suit is trump and isValidPlay holds, both inner branches play the
           // lowest lead-suit card.
           if (game.isValidPlay()) {
              if (game.containsBoth(cards, game.leadSuit, "10")) {
                return game.pickLowestWith(cards, game.leadSuit);

              }
              else {

                return game.pickLowestWith(cards, game.leadSuit);
              }

            }


          else if (game.isValidPlay()) {
            if (game.trickCards.get(0).contains("10")) {
              if (game.containsBoth(cards, game.leadSuit, "14")) {
                return game.findCardContaining(cards, game.leadSuit, "14");
              }
              else {
                String decide_card = game.pickHighestWith(cards, game.leadSuit);
                if (game.getValue(decide_card) < 10) {
                  return game.pickLowestWith(cards, game.leadSuit);
                }
                else {
                  return decide_card;
                }
              }
            }
            else {

              return game.pickLowestWith(cards, game.leadSuit);

            }
          }
          else {
            // isValidPlay is false: beat getMaxValue with the smallest lead-suit card that can, or
            // else play the lowest lead-suit card.
            if (game.canBeat(cards, game.leadSuit, "" + game.getMaxValue())) {
              return game.pickMinAbove(cards, game.leadSuit, "" + game.getMaxValue());
            }
            else {
              return game.pickLowestWith(cards, game.leadSuit);
            }
          }





        } //  if base suit is not equal to trump suit
        else {

          // Lead suit is not trump and isValidPlay holds. If the trick's first card contains "10",
          // the seat plays its lead-suit "14" if held. Otherwise it plays its highest lead-suit
          // card when that is valued 10 or more, else its lowest lead-suit card.
          if (game.isValidPlay()) {

            if (game.trickCards.get(0).contains("10")) {
              if (game.containsBoth(cards, game.leadSuit, "14")) {
                return game.findCardContaining(cards, game.leadSuit, "14");
              }
              else {
                String decide_card = game.pickHighestWith(cards, game.leadSuit);
                // Example: the highest lead-suit card is valued 9, so 9 < 10 and the lowest
                // lead-suit card is played instead.
                if (game.getValue(decide_card) < 10) {
                  return game.pickLowestWith(cards, game.leadSuit);
                }
                else {
                  return decide_card;
                }
              }
            }
              else if (game.trickCards.get(0).contains("14")) {
                return game.pickLowestWith(cards, game.leadSuit);

                 
              }
              else {

            return game.pickLowestWith(cards, game.leadSuit);
              }

          }

          



          else {
            // isValidPlay is false. If hasTrumpCard is true, the seat plays its lowest lead-suit
            // card.
            if (game.hasTrumpCard()) {

              return game.pickLowestWith(cards, game.leadSuit);
            }
            else {


              // When some lead-suit card can beat getMaxValue, this plays the highest lead-suit
              // card, not the smallest winning one as at the trump-lead branch.
              if (game.canBeat(cards, game.leadSuit, "" + game.getMaxValue())) {


                String decide_card = game.pickHighestWith(cards, game.leadSuit);
                String def_msg = ">>>>. all uttar card  = " + game.trickCards + " high card in chaal = " + game.getMaxValue();
                def_msg = "TTTTTTTT 27222..user all cards = " + cards;

                return decide_card;


              }


              else {
                return game.pickLowestWith(cards, game.leadSuit);

              }


            }

          }
        }
      }
      else {
        // No lead-suit card is held. With trumpSuit "N", the seat counts its cards per suit by
        // substring. The tests run in the order S, F, K, L, so a card whose text contains more
        // than one of these letters counts only toward the first.
        if (game.trumpSuit.equals("N")) {
          int K_count = 0;
          int F_count = 0;
          int S_count = 0;
          int L_count = 0;
          for ( int i = 0; i < cards.size(); i++ ) {
            if (  cards.get(i).contains("S")  ) {
              S_count++;
            }
            else if(  cards.get(i).contains("F")  ){
              F_count++;
            }
            else if(  cards.get(i).contains("K")  ){
              K_count++;
            }
            else if(  cards.get(i).contains("L")  ){
              L_count++;
            }

          } 
          // maximum suit
          String maxSuit = "S";
          // take maximum number 

          if (S_count >= F_count && S_count >= K_count && S_count >= L_count) {
            maxSuit = "S";
          }
          if (F_count >= K_count && F_count >= L_count && F_count >= S_count) {
            maxSuit  = "F";
          }
          if (K_count >= L_count && K_count >= S_count && K_count >= F_count) {
            maxSuit = "K";
          }
          if (L_count >= S_count && L_count >= F_count && L_count >= K_count) {
            maxSuit = "L";
          }
          // when ten is present in the suit then play the ten
          if (game.containsBoth(cards, maxSuit, "10")) {
            String final_pick = game.findCardContaining(cards, maxSuit, "10");
            return final_pick;
          }
          else {
            String final_pick = game.pickLowestWith(cards, maxSuit);
            return final_pick;
          }



        }
        else if (game.leadSuit.equals(game.trumpSuit)) {
          // The lead suit is trump and the hand has none. If the trick's first card contains "14",
          // the seat plays its lowest non-trump card.
          if (game.trickCards.get(0).contains("14")) {
                return game.pickLowestOutside(cards, game.trumpSuit);
          }
          else if (game.trickCards.get(0).contains("13"))
            {
              // With a first card containing "13", findOffSuitTen is played only when isInKnown
              // reports the lead suit's "14", the lead suit's flag is false and isValidPlay holds.
              // Otherwise the lowest non-trump card is played.
              if (game.isInKnown(game.leadSuit, "14")) {
                      if (game.leadSuit.equals("K") && kSeen == false && game.isValidPlay()) {
                        return game.findOffSuitTen(cards);
                      }
                      else if (game.leadSuit.equals("L") && lSeen == false && game.isValidPlay()) {
                        return game.findOffSuitTen(cards);
                      }
                      else if (game.leadSuit.equals("F") && fSeen == false && game.isValidPlay()) {
                        return game.findOffSuitTen(cards);
                      }
                      else if (game.leadSuit.equals("S") && sSeen == false && game.isValidPlay()) {
                        return game.findOffSuitTen(cards);
                      }
                      else {
                        return game.pickLowestOutside(cards, game.trumpSuit);
                      }
              }
              else {
                return game.pickLowestOutside(cards, game.trumpSuit);
              }
            
            }
            else if (game.trickCards.get(0).contains("12"))
            {
              // With a first card containing "12", the same findOffSuitTen rule needs isInKnown to
              // report both the "14" and the "13" of the lead suit.
              if (game.isInKnown(game.leadSuit, "14")) {
                if (game.isInKnown(game.leadSuit, "13")) {
                       if (game.leadSuit.equals("K") && kSeen == false && game.isValidPlay()) {
                          return game.findOffSuitTen(cards);
                        }
                        else if (game.leadSuit.equals("L") && lSeen == false && game.isValidPlay()) {
                          return game.findOffSuitTen(cards);
                        }
                        else if (game.leadSuit.equals("F") && fSeen == false && game.isValidPlay()) {
                          return game.findOffSuitTen(cards);
                        }
                        else if (game.leadSuit.equals("S") && sSeen == false && game.isValidPlay()) {
                          return game.findOffSuitTen(cards);
                        }
                        else {
                          return game.pickLowestOutside(cards, game.trumpSuit);
                        }
                }
                else {
                  return game.pickLowestOutside(cards, game.trumpSuit);
                }
              }
              else {
                return game.pickLowestOutside(cards, game.trumpSuit);
              }
            
            }
            else {
            return game.pickLowestOutside(cards, game.trumpSuit);
            }
          }


        else if (game.isValidPlay()) {
          if (game.hasCardOutside(cards, game.trumpSuit)) {
            return game.pickLowestOutside(cards, game.trumpSuit);
          }
          else {
            return game.pickLowestWith(cards, game.trumpSuit);
          }

        }


        else if(game.containsText(cards, game.trumpSuit))
        {

          // If the trick already has trump, the seat beats getMaxValue with its smallest winning
          // trump, or else plays its lowest card. With no trump in the trick, it plays its lowest
          // trump.
          if(game.hasTrumpCard())
          {
            String final_pick;
            if (game.canBeat(cards, game.trumpSuit, "" + game.getMaxValue())) {
              final_pick = game.pickMinAbove(cards, game.trumpSuit, "" + game.getMaxValue());
            }
            else {
              final_pick = game.pickLowest(cards);
            }
            return final_pick;

          }
          else {
            return game.pickLowestWith(cards, game.trumpSuit);
          }

        }
        else if (game.containsText(cards, game.trumpSuit))
        {
          

          if(game.canBeat(cards, game.trumpSuit, (game.getValue(game.pickWinningCard(cards)) + "")))
          {
              String final_pick = game.pickHighestWith(cards, game.trumpSuit);
              return final_pick;
          }
        }
        else
        {
          // The hand holds neither the lead suit nor trump, so the lowest card is played.
          return game.pickLowest(cards);
        }
      }
    }
    return game.pickLowest(cards);
  }
  /**
   * Maps game.leadSuit to an index: K to 0, L to 1, F to 2 and S to 3. suits needs at least four
   * entries. Any other leadSuit returns false, so decideMove then skips shuffleFlags.
   */
  public final boolean isSuitAllowed(boolean[] suits) {

    if (game.leadSuit.equals("K")) {
      return suits[0];
    }
    else if (game.leadSuit.equals("L")) {
      return suits[1];
    }
    else if (game.leadSuit.equals("F")) {
      return suits[2];
    }
    else if (game.leadSuit.equals("S")) {
      return suits[3];
    }
    return false;
  }
  /**
   * Merges showSuits into the flags as a one-way OR: a false flag takes the array's value, and a
   * true flag is never cleared here. Example: kSeen true, showSuits {false, true, false, false}
   * and lead "L" give lSeen true, leadSuitSeen true, and kSeen still true.
   */
  public final boolean recordSuits(boolean[] showSuits) {
    if (kSeen == false) {
      kSeen = showSuits[0];
    }
    if (lSeen == false) {
      lSeen = showSuits[1];
    }
    if (fSeen == false) {
      fSeen = showSuits[2];
    }

    if (sSeen == false) {
      sSeen = showSuits[3];
    }
    // leadSuitSeen is set after all four flags are merged, so it includes this call's array. It is
    // left unchanged when leadSuit is none of K, S, L or F.
    if(game.leadSuit.equals("K")){
      leadSuitSeen = kSeen;
    }
    if(game.leadSuit.equals("S")){
      leadSuitSeen = sSeen;
    }
    if(game.leadSuit.equals("L")){
      leadSuitSeen = lSeen;
    }
    if(game.leadSuit.equals("F")){
      leadSuitSeen = fSeen;
    }
    return false;
  }
}
