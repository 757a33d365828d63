package app.game.strategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Picks one card per call for the computer player. It keeps per-suit "seen" flags that persist
 * across calls and gate which high cards it risks. All choice logic reads from and calls into
 * game, so game must be non-null.
 */
public class MoveChooser {
  public PlayAi game;
  public boolean kSeen = false;
  public boolean lSeen = false;
  public boolean sSeen = false;
  public boolean fSeen = false;
  public boolean leadSuitSeen = false;
  
  
  public MoveChooser(PlayAi game){
    this.game = game;
  }
  
  public final void shuffleFlags(){
    // One random bit is shared by all four flags, so afterwards either every suit counts as seen
    // or none does. leadSuitSeen is not touched here, so it keeps the value from the last
    // recordSuits call.
    boolean reset = new Random().nextBoolean();
    kSeen = reset;
    lSeen = reset;
    fSeen = reset;
    sSeen = reset;
  }
  
  /**
   * The card list is picked by task, and game.roleNone is then matched against the same role
   * values. If two role fields hold equal values, the first matching branch wins, so the order of
   * these tests matters. When no pair matches, "N" is returned and no flags change.
   */
  public String decideMove(int task, boolean isaggresive){
    if(task == game.roleMax){
        if( game.roleNone == game.roleMax){
          recordSuits(game.passedFlags); 
          recordSuits(game.bombFlags);
          return chooseCard(game.leadCards, isaggresive);
        }
        else if( game.roleNone == game.roleSingle ){
          return  choosePlayCard(game.leadCards);
        }
        else if( game.roleNone == game.rolePair ){
          recordSuits(game.passedFlags); 
          return chooseFollowCard(game.leadCards);
        }
        else if( game.roleNone == game.roleBomb){
          recordSuits(game.passedFlags);
          // Suits are recorded before the test, and a shuffle can then overwrite what was just
          // recorded. Swapping these two steps would change which flags the chooser sees.
          if(isSuitAllowed(game.shownFlags)){
            shuffleFlags(); 
          }
          return chooseLeadCard(game.leadCards, game.isLandlord);  
        }
    }
    else if( task == game.roleBomb  ){
      if( game.roleNone == game.rolePair){
        recordSuits(game.tipFlags);
        if(isSuitAllowed(game.passedFlags)){
           shuffleFlags();
        }
        return chooseLeadCard(game.followCards, game.isBidding);   
        
      }
      else if( game.roleNone == game.roleBomb ){
        recordSuits(game.tipFlags); 
        recordSuits(game.shownFlags); 
        return chooseCard(game.followCards, isaggresive);
      }
      else if( game.roleNone == game.roleMax ){
        return choosePlayCard(game.followCards);
      }
      else if( game.roleNone == game.roleSingle ){
        recordSuits(game.tipFlags); 
        return chooseFollowCard(game.followCards);
      }
   }
    else if( task == game.rolePair  ){
      if( game.roleNone == game.roleMax ){
        recordSuits(game.passedFlags); 
        return chooseFollowCard(game.discardCards);
      }
      else if( game.roleNone == game.roleSingle ){
         recordSuits(game.bombFlags); 
         if(isSuitAllowed(game.tipFlags)){
            shuffleFlags(); 
         }
         return chooseLeadCard(game.discardCards, game.isFriendRevealed);  
      }
      else if( game.roleNone == game.rolePair ){
        recordSuits(game.passedFlags); 
        recordSuits(game.bombFlags);
        return chooseCard(game.discardCards, isaggresive);      
      }
      else if( game.roleNone == game.roleBomb ){
         return choosePlayCard(game.discardCards); 
      }
    }
     else if( task == game.roleSingle ){
      if( game.roleNone == game.roleBomb ){
         return chooseFollowCard(game.handHistory); 
      }
      else if( game.roleNone == game.roleMax ){
         recordSuits(game.shownFlags); 
         if(isSuitAllowed(game.bombFlags)){
            shuffleFlags();
         }
         return chooseLeadCard(game.handHistory, game.isFinalRound); 
      }
      else if( game.roleNone == game.roleSingle ){
         recordSuits(game.tipFlags);
         recordSuits(game.shownFlags); 
         return chooseCard(game.handHistory, isaggresive); 
      }
      else if( game.roleNone == game.rolePair ){
         return choosePlayCard(game.handHistory); 
      }
    }
    return "N";
  }
  /**
   * handHistory must be non-empty, because get(0) throws IndexOutOfBoundsException on an empty
   * list. The same holds for the other three choosers.
   */
  public final String chooseCard(ArrayList<String> handHistory, boolean isaggresive) {
    String choice = handHistory.get(0);
    boolean hasBigJoker = false;
    for (int i = 0; i < handHistory.size(); i++) {
      // This is a substring test, so any card text containing "14" counts, wherever the digits
      // appear.
      if (handHistory.get(i).contains("14")) {
        hasBigJoker = true;
        break;
      }
    }
    if (hasBigJoker) {
      // Suits are tried in the order S, F, K, L, and the card is returned only if its suit is not
      // yet seen. If it is seen, the small-joker block below is skipped, because it is an else-if,
      // even when such a card is held.
      if ((game.getSuit(game.findBigJoker(handHistory))).equals("S") && sSeen == false) {
        return game.findBigJoker(handHistory);
      }
      else if ((game.getSuit(game.findBigJoker(handHistory))).equals("F") && fSeen == false) {
        return game.findBigJoker(handHistory);
      }
      else if ((game.getSuit(game.findBigJoker(handHistory))).equals("K") && kSeen == false) {
        return game.findBigJoker(handHistory);
      }
      else if ((game.getSuit(game.findBigJoker(handHistory))).equals("L") && lSeen == false) {
        return game.findBigJoker(handHistory);
      }

    }
    else if (game.hasSmallJoker(handHistory)) {
        
        // Besides a clear flag, this path needs knownCards to hold a card with both the same suit
        // and "14".
        if ((game.getSuit(game.findSmallJoker(handHistory))).equals("S") && game.containsBoth(game.knownCards, "S", "14") && sSeen == false) {
            if (game.containsBoth(game.knownCards, "S", "14")) {

            return game.findSmallJoker(handHistory);
          }

        }
        else if ((game.getSuit(game.findSmallJoker(handHistory))).equals("F") && game.containsBoth(game.knownCards, "F", "14") && fSeen == false) {
            if (game.containsBoth(game.knownCards, "F", "14")) {
            return game.findSmallJoker(handHistory);
          }
        }
        else if ((game.getSuit(game.findSmallJoker(handHistory))).equals("K") && game.containsBoth(game.knownCards, "K", "14") && kSeen == false) {
            if (game.containsBoth(game.knownCards, "K", "14")) {
            return game.findSmallJoker(handHistory);
          }

        }
        else if ((game.getSuit(game.findSmallJoker(handHistory))).equals("L") && game.containsBoth(game.knownCards, "L", "14") && lSeen == false) {
           if (game.containsBoth(game.knownCards, "L", "14")) {
            return game.findSmallJoker(handHistory);
          } 

        }
      }

      // This is reached only after the checks above returned nothing. It tries, in order, the
      // small joker, a card containing "12", then one containing "11". Here only the suit's seen
      // flag decides, because the containsBoth results do not affect the outcome.
      if (isaggresive) {
      if (game.hasSmallJoker(handHistory)) {
        
        if ((game.getSuit(game.findSmallJoker(handHistory))).equals("S")) {
            game.containsBoth(game.knownCards, "S", "14");
            if (sSeen == false) {
              return game.findSmallJoker(handHistory);
            }

          }
          if ((game.getSuit(game.findSmallJoker(handHistory))).equals("F")) {
             game.containsBoth(game.knownCards, "F", "14");
             if (fSeen == false) {
               return game.findSmallJoker(handHistory);
             }
          }
          if ((game.getSuit(game.findSmallJoker(handHistory))).equals("K")) {
             game.containsBoth(game.knownCards, "K", "14");
             if (kSeen == false) {
               return game.findSmallJoker(handHistory);
             }

          }
          if ((game.getSuit(game.findSmallJoker(handHistory))).equals("L")) {
            game.containsBoth(game.knownCards, "L", "14");
            if (lSeen == false) {
              return game.findSmallJoker(handHistory);
            }

          } 

      }
      boolean hasQueen = false;
      for (int i = 0; i < handHistory.size(); i++) {
        if (handHistory.get(i).contains("12")) {
          hasQueen = true;
          break;
        }
      }
      if(hasQueen){
        
        
          if ((game.getSuit(game.findQueen(handHistory))).equals("S")) {
            game.containsBoth(game.knownCards, "S", "14");
            if (sSeen == false) {
              return game.findQueen(handHistory);
            }

          }
          if ((game.getSuit(game.findQueen(handHistory))).equals("F")) {
             game.containsBoth(game.knownCards, "F", "14");
             if (fSeen == false) {
               return game.findQueen(handHistory);
             }
          }
          if ((game.getSuit(game.findQueen(handHistory))).equals("K")) {
             game.containsBoth(game.knownCards, "K", "14");
             if (kSeen == false) {
               return game.findQueen(handHistory);
             }

          }
          if ((game.getSuit(game.findQueen(handHistory))).equals("L")) {
            game.containsBoth(game.knownCards, "L", "14");
            if (lSeen == false) {
              return game.findQueen(handHistory);
            }

          } 
        
      }
      boolean hasJack = false;
      for (int i = 0; i < handHistory.size(); i++) {
        if (handHistory.get(i).contains("11")) {
          hasJack = true;
          break;
        }
      }
      if(hasJack){
        
          if ((game.getSuit(game.findJack(handHistory))).equals("S")) {
            game.containsBoth(game.knownCards, "S", "14");
            if (sSeen == false) {
              return game.findJack(handHistory);
            }

          }
          if ((game.getSuit(game.findJack(handHistory))).equals("F")) {
             game.containsBoth(game.knownCards, "F", "14");
             if (fSeen == false) {
               return game.findJack(handHistory);
             }
          }
          if ((game.getSuit(game.findJack(handHistory))).equals("K")) {
             game.containsBoth(game.knownCards, "K", "14");
             if (kSeen == false) {
               return game.findJack(handHistory);
             }

          }
          if ((game.getSuit(game.findJack(handHistory))).equals("L")) {
            game.containsBoth(game.knownCards, "L", "14");
            if (lSeen == false) {
              return game.findJack(handHistory);
            }

          } 
        
      }

    }
      // This is the fallback for every path: the lowest card outside trump, or the lowest trump
      // when the whole hand is trump.
      if (game.hasCardOutside(handHistory, game.trumpSuit)) {
        return game.pickLowestOutside(handHistory, game.trumpSuit);
    }
    else {
      return game.pickLowestWith(handHistory, game.trumpSuit);
    }
  }
  
  public final String choosePlayCard(ArrayList<String> handHistory) {
    String choice = handHistory.get(0);
    // debugMode is static and is cleared on first read. Only one call, across all choosers and all
    // instances, takes this branch each time it is set.
    if (PlayAi.debugMode) {
      PlayAi.debugMode = false;
      if (game.containsText(handHistory, game.trumpSuit)) {
        if (game.containsBoth(handHistory, game.trumpSuit, "10")) {
          return game.findCardContaining(handHistory, game.trumpSuit, "10");
        }
        else {
          // Our highest trump is played only if it is strictly above the highest trump already
          // played. A tie falls to the lowest trump.
          if (game.getValue(game.pickHighestWith(game.hand, game.trumpSuit)) < game.getValue(game.pickHighestWith(handHistory, game.trumpSuit))) {
            return game.pickHighestWith(handHistory, game.trumpSuit);
          }
          else {
            return game.pickLowestWith(handHistory, game.trumpSuit);
          }
        }
      }
      else {
        return game.pickLowest(handHistory);
      }
    }
    else {

      if (game.containsText(handHistory, game.secondSuit)) {
        if (game.isValidPlay()) {
          return game.pickLowestWith(handHistory, game.secondSuit);
        }
        else if (game.trumpSuit.equals("N")) {
          boolean hasTen = false;
          for (int i = 0; i < game.hand.size(); i++) {
            if (game.hand.get(i).contains("10")) {
              hasTen = true;
              break;
            }
          }
          if (hasTen) {
            // The max value is passed as text, so 9 becomes "9".
            if (game.canBeat(handHistory, game.secondSuit, "" + game.getMaxValue())) {
              return game.pickMinAbove(handHistory, game.secondSuit, "" + game.getMaxValue());
            }
            else {
              return game.pickLowestWith(handHistory, game.secondSuit);

            }

          }
          else {
            // The "10" of the lead suit is played only if nothing played in that suit is valued 10
            // or more, hasFriendTen holds, and the lead suit is not yet seen.
            if (game.getValue(game.pickHighestWith(game.hand, game.secondSuit)) < 10 && game.hasFriendTen(handHistory)) {
              game.findCardContaining(handHistory, game.secondSuit, "10");
              if (game.secondSuit.equals("K") && kSeen == false) {
                    return game.findCardContaining(handHistory, game.secondSuit, "10");

              }
              else if (game.secondSuit.equals("L") && lSeen == false) {
                return game.findCardContaining(handHistory, game.secondSuit, "10");
              }
              else if (game.secondSuit.equals("F") && fSeen == false) {
                return game.findCardContaining(handHistory, game.secondSuit, "10");
              }
              else if (game.secondSuit.equals("S") && sSeen == false) {
                  return game.findCardContaining(handHistory, game.secondSuit, "10");
              }
              else {
                return game.pickLowestWith(handHistory, game.secondSuit);
              }
            }
            else {
              return game.pickLowestWith(handHistory, game.secondSuit);

            }
          }
        }
        else {
          if (game.hasTrumpCard()) {
           return game.pickLowestWith(handHistory, game.secondSuit);
          }
          else {
            if (game.getValue(game.pickHighestWith(game.hand, game.secondSuit)) < 10 && game.hasFriendTen(handHistory)) {
              if (game.secondSuit.equals("K") && kSeen == false) {
                return game.findCardContaining(handHistory, game.secondSuit, "10");
              }
              else if (game.secondSuit.equals("L") && lSeen == false) {
                return game.findCardContaining(handHistory, game.secondSuit, "10");
              }
              else if (game.secondSuit.equals("F") && fSeen == false) {
                return game.findCardContaining(handHistory, game.secondSuit, "10");
              }
              else if (game.secondSuit.equals("S") && sSeen == false) {
                return game.findCardContaining(handHistory, game.secondSuit, "10");
              }
              else {
                return game.pickLowestWith(handHistory, game.secondSuit);
              }
            }
            else {
            return game.pickLowestWith(handHistory, game.secondSuit);
            }
          }
        }
      }
      // From here on the hand holds no lead-suit card.
      if (game.isValidPlay()) {

        return game.pickLowestOutside(handHistory, game.trumpSuit);
      }
      else if (game.containsText(handHistory, game.trumpSuit)) {
        if (game.hasTrumpCard()) {
          String allHighCard = game.pickHighestWith(game.hand, game.trumpSuit);
          // This beats the highest played trump with the cheapest trump above it. If none is above
          // it, the lowest card of any suit is played.
          if (game.canBeat(handHistory, game.trumpSuit, "" + game.getValue(allHighCard))) {
            return game.pickMinAbove(handHistory, game.trumpSuit, "" + game.getValue(allHighCard));
          }
          else {
            return game.pickLowest(handHistory);
          }
        }

        else if (game.containsText(handHistory, game.trumpSuit)) {

            return game.pickLowestWith(handHistory, game.trumpSuit);
        }
        else {
          return game.pickLowest(handHistory);
        }
      }
    }
    // This is reached when the hand holds neither the lead suit nor trump and isValidPlay is
    // false.
    return game.pickLowest(handHistory);
  }
  
 public final String chooseLeadCard(ArrayList<String> handHistory, boolean isAggr) {

    String choice = handHistory.get(0);
    if (PlayAi.debugMode) {
      PlayAi.debugMode = false;
      if (game.containsText(handHistory, game.trumpSuit)) {
        if (game.containsBoth(handHistory, game.trumpSuit, "10")) {
          return game.findCardContaining(handHistory, game.trumpSuit, "10");
        }
        else {
          return game.pickLowestWith(handHistory, game.trumpSuit);
        }
      }
      else {
        return game.pickLowest(handHistory);
      }
    }
    else {


      if (game.containsText(handHistory, game.secondSuit)) // if we are aggresive then pick our highest card in base suit  
      {

       boolean hasBigJoker = false;
       for (int i = 0; i < handHistory.size(); i++) {
         if (handHistory.get(i).contains(game.secondSuit) && handHistory.get(i).contains("14")) {
           hasBigJoker = true;
           break;
         }
       }
       // When not aggressive and holding the lead suit's "14", that card is led straight away.
       if (hasBigJoker && isAggr == false ) {
            for (int i = 0; i < handHistory.size(); i++) {
             if (handHistory.get(i).contains(game.secondSuit) && handHistory.get(i).contains("14")) {
               return handHistory.get(i);
             }
             }
            return handHistory.get(0);

          }
        else if (isAggr) {


               // This works on a copy so that handHistory stays whole for the fallback below,
               // which may still return a "14" card.
               ArrayList<String> temp = new ArrayList<String>(); 
               for (int i = 0; i < handHistory.size(); i++) {
                 temp.add(handHistory.get(i));
               }
                Collections.sort(temp);
              // This walks backwards so each remove(i) only shifts entries that were already
              // checked.
              for (int i = temp.size() - 1; i >= 0 ; i--) {
                if (temp.get(i).contains(game.secondSuit) && (temp.get(i).contains("14"))) {
                  temp.remove(i);
                }

               }

              
                
                String decide_card = game.pickHighestWith(temp, game.secondSuit);
              // This needs the trick (hand) to be non-empty. The lead suit's "14" cards are
              // excluded from this highest pick, which must still follow suit.
              if (game.getSuit(decide_card).equals(game.secondSuit) && game.getValue(decide_card) > game.getValue(game.hand.get(0))) {
                return decide_card;
              }
              else {
                return game.pickLowestWith(handHistory, game.secondSuit);
              } 
        }
        else {
          String decide_card = game.pickHighestWith(handHistory, game.secondSuit);
             if (game.getValue(decide_card) > game.getValue(game.hand.get(0))) {
              return decide_card;
             }
             else {
             return game.pickLowestWith(handHistory, game.secondSuit);
             }
           }       

      }
      // if base suit was equal to trump 
      else if(game.secondSuit.equals(game.trumpSuit))
      {


          // The lead suit equals trump and the hand holds none of it.
          return game.pickLowest(handHistory);





      }


      else if (game.containsText(handHistory, game.trumpSuit)) {

        String final_pick;
        // leadSuitSeen comes only from recordSuits, so a later shuffleFlags does not change it.
        if (leadSuitSeen)
          {
            final_pick = game.pickHighestWith(handHistory, game.trumpSuit);
          }
        else {
          final_pick = game.pickLowestWith(handHistory, game.trumpSuit);
        }
        return final_pick;


      }

      else {
        return game.pickLowest(handHistory);
      }






    }
  }

  public final String chooseFollowCard(ArrayList<String> handHistory) {

    String choice = handHistory.get(0);
  
    if (PlayAi.debugMode) {
      PlayAi.debugMode = false;
      if (game.containsText(handHistory, game.trumpSuit)) {
        if (game.containsBoth(handHistory, game.trumpSuit, "10")) {
          return game.findCardContaining(handHistory, game.trumpSuit, "10");
        }
        else {
          return game.pickLowestWith(handHistory, game.trumpSuit);
        }

      }
      else {

        return game.pickLowest(handHistory);
      }
    }
    else {


      // The branches below split on whether the lead suit is also trump, then on isValidPlay.
      if (game.containsText(handHistory, game.secondSuit)) {

        if (game.secondSuit.equals(game.trumpSuit)) {

           if (game.isValidPlay()) {
              if (game.containsBoth(handHistory, game.secondSuit, "10")) {
                return game.pickLowestWith(handHistory, game.secondSuit);

              }
              else {

                return game.pickLowestWith(handHistory, game.secondSuit);
              }

            }


          else if (game.isValidPlay()) {
            if (game.hand.get(0).contains("10")) {
              if (game.containsBoth(handHistory, game.secondSuit, "14")) {
                return game.findCardContaining(handHistory, game.secondSuit, "14");
              }
              else {
                String decide_card = game.pickHighestWith(handHistory, game.secondSuit);
                if (game.getValue(decide_card) < 10) {
                  return game.pickLowestWith(handHistory, game.secondSuit);
                }
                else {
                  return decide_card;
                }
              }
            }
            else {

              return game.pickLowestWith(handHistory, game.secondSuit);

            }
          }
          else {
            // This plays the cheapest lead-suit card above the current max, or the lowest one if
            // none is above it.
            if (game.canBeat(handHistory, game.secondSuit, "" + game.getMaxValue())) {
              return game.pickMinAbove(handHistory, game.secondSuit, "" + game.getMaxValue());
            }
            else {
              return game.pickLowestWith(handHistory, game.secondSuit);
            }
          }





        } //  if base suit is not equal to trump suit
        else {

          if (game.isValidPlay()) {

            // "10" is tested before "14" on the first played card. With a "10" led, our "14" takes
            // it, or a card valued 10 or more. Otherwise we play low.
            if (game.hand.get(0).contains("10")) {
              if (game.containsBoth(handHistory, game.secondSuit, "14")) {
                return game.findCardContaining(handHistory, game.secondSuit, "14");
              }
              else {
                String decide_card = game.pickHighestWith(handHistory, game.secondSuit);
                if (game.getValue(decide_card) < 10) {
                  return game.pickLowestWith(handHistory, game.secondSuit);
                }
                else {
                  return decide_card;
                }
              }
            }
              else if (game.hand.get(0).contains("14")) {
                return game.pickLowestWith(handHistory, game.secondSuit);

                 
              }
              else {

            return game.pickLowestWith(handHistory, game.secondSuit);
              }

          }

          



          else {
            if (game.hasTrumpCard()) {

              return game.pickLowestWith(handHistory, game.secondSuit);
            }
            else {


              // Unlike the branches above, when a win is possible this plays the highest lead-suit
              // card, not the cheapest one that beats.
              if (game.canBeat(handHistory, game.secondSuit, "" + game.getMaxValue())) {


                String decide_card = game.pickHighestWith(handHistory, game.secondSuit);
                String def_msg = ">>>>. all uttar card  = " + game.hand + " high card in chaal = " + game.getMaxValue();
                def_msg = "TTTTTTTT 27222..user all cards = " + handHistory;

                return decide_card;


              }


              else {
                return game.pickLowestWith(handHistory, game.secondSuit);

              }


            }

          }
        }
      }
      else {
        if (game.trumpSuit.equals("N")) {
          int K_count = 0;
          int F_count = 0;
          int S_count = 0;
          int L_count = 0;
          // A card counts toward the first suit letter it contains, tried as S, F, K, L. A card
          // whose text holds two of these letters is counted once.
          for ( int i = 0; i < handHistory.size(); i++ ) {
            if (  handHistory.get(i).contains("S")  ) {
              S_count++;
            }
            else if(  handHistory.get(i).contains("F")  ){
              F_count++;
            }
            else if(  handHistory.get(i).contains("K")  ){
              K_count++;
            }
            else if(  handHistory.get(i).contains("L")  ){
              L_count++;
            }

          } 
          // maximum suit
          String maxSuit = "S";
          // take maximum number 

          if (S_count >= F_count && S_count >= K_count && S_count >= L_count) {
            maxSuit = "S";
          }
          // Every later test that passes overwrites maxSuit, so ties go to the later suit in S, F,
          // K, L order. For example, S=3, F=1, K=0, L=3 gives "L", and an all-zero count also
          // gives "L".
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
          if (game.containsBoth(handHistory, maxSuit, "10")) {
            String final_pick = game.findCardContaining(handHistory, maxSuit, "10");
            return final_pick;
          }
          else {
            String final_pick = game.pickLowestWith(handHistory, maxSuit);
            return final_pick;
          }



        }
        else if (game.secondSuit.equals(game.trumpSuit)) {
          // "14" is tested before "13" and "12" on the first played card. Our top card is risked
          // only when knownCards shows the higher ranks of the lead suit, that suit is not yet
          // seen, and isValidPlay holds.
          if (game.hand.get(0).contains("14")) {
                return game.pickLowestOutside(handHistory, game.trumpSuit);
          }
          else if (game.hand.get(0).contains("13"))
            {
              if (game.isInKnown(game.secondSuit, "14")) {
                      if (game.secondSuit.equals("K") && kSeen == false && game.isValidPlay()) {
                        return game.findTopCard(handHistory);
                      }
                      else if (game.secondSuit.equals("L") && lSeen == false && game.isValidPlay()) {
                        return game.findTopCard(handHistory);
                      }
                      else if (game.secondSuit.equals("F") && fSeen == false && game.isValidPlay()) {
                        return game.findTopCard(handHistory);
                      }
                      else if (game.secondSuit.equals("S") && sSeen == false && game.isValidPlay()) {
                        return game.findTopCard(handHistory);
                      }
                      else {
                        return game.pickLowestOutside(handHistory, game.trumpSuit);
                      }
              }
              else {
                return game.pickLowestOutside(handHistory, game.trumpSuit);
              }
            
            }
            else if (game.hand.get(0).contains("12"))
            {
              if (game.isInKnown(game.secondSuit, "14")) {
                if (game.isInKnown(game.secondSuit, "13")) {
                       if (game.secondSuit.equals("K") && kSeen == false && game.isValidPlay()) {
                          return game.findTopCard(handHistory);
                        }
                        else if (game.secondSuit.equals("L") && lSeen == false && game.isValidPlay()) {
                          return game.findTopCard(handHistory);
                        }
                        else if (game.secondSuit.equals("F") && fSeen == false && game.isValidPlay()) {
                          return game.findTopCard(handHistory);
                        }
                        else if (game.secondSuit.equals("S") && sSeen == false && game.isValidPlay()) {
                          return game.findTopCard(handHistory);
                        }
                        else {
                          return game.pickLowestOutside(handHistory, game.trumpSuit);
                        }
                }
                else {
                  return game.pickLowestOutside(handHistory, game.trumpSuit);
                }
              }
              else {
                return game.pickLowestOutside(handHistory, game.trumpSuit);
              }
            
            }
            else {
            return game.pickLowestOutside(handHistory, game.trumpSuit);
            }
          }


        else if (game.isValidPlay()) {
          if (game.hasCardOutside(handHistory, game.trumpSuit)) {
            return game.pickLowestOutside(handHistory, game.trumpSuit);
          }
          else {
            return game.pickLowestWith(handHistory, game.trumpSuit);
          }

        }


        else if(game.containsText(handHistory, game.trumpSuit))
        {

          if(game.hasTrumpCard())
          {
            String final_pick;
            // This beats the current max with the cheapest trump above it, or else plays the
            // lowest card of any suit.
            if (game.canBeat(handHistory, game.trumpSuit, "" + game.getMaxValue())) {
              final_pick = game.pickMinAbove(handHistory, game.trumpSuit, "" + game.getMaxValue());
            }
            else {
              final_pick = game.pickLowest(handHistory);
            }
            return final_pick;

          }
          else {
            return game.pickLowestWith(handHistory, game.trumpSuit);
          }

        }
        else if (game.containsText(handHistory, game.trumpSuit))
        {
          

          if(game.canBeat(handHistory, game.trumpSuit, (game.getValue(game.pickLeadCard(handHistory)) + "")))
          {
              String final_pick = game.pickHighestWith(handHistory, game.trumpSuit);
              return final_pick;
          }
        }
        else
        {
          return game.pickLowest(handHistory);
        }
      }
    }
    return game.pickLowest(handHistory);
  }
  /**
   * Index mapping is 0=K, 1=L, 2=F, 3=S, the same as in recordSuits, so suits needs at least four
   * entries. If the lead suit is none of these four, the result is false.
   */
  public final boolean isSuitAllowed(boolean[] suits) {

    if (game.secondSuit.equals("K")) {
      return suits[0];
    }
    else if (game.secondSuit.equals("L")) {
      return suits[1];
    }
    else if (game.secondSuit.equals("F")) {
      return suits[2];
    }
    else if (game.secondSuit.equals("S")) {
      return suits[3];
    }
    return false;
  }
  /**
   * Flags are sticky: a true flag is never cleared here, only by shuffleFlags. For example, with
   * kSeen already true, showSuits {false, true, false, false} leaves kSeen true and sets lSeen.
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
    // leadSuitSeen mirrors the flag for the current lead suit. If the lead suit is none of the
    // four, leadSuitSeen keeps its old value.
    if(game.secondSuit.equals("K")){
      leadSuitSeen = kSeen;
    }
    if(game.secondSuit.equals("S")){
      leadSuitSeen = sSeen;
    }
    if(game.secondSuit.equals("L")){
      leadSuitSeen = lSeen;
    }
    if(game.secondSuit.equals("F")){
      leadSuitSeen = fSeen;
    }
    // The return value is always false, so callers cannot use it to detect changes.
    return false;
  }
}
