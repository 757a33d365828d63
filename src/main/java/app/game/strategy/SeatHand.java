/*
 * A plain holder of per-suit flags and counts for one seat. Every field starts false or 0 until it
 * is filled in.
 */
package app.game.strategy;

/**
 * What one seat holds per suit (S, F, K, L): the ace, the ten, no card at all, and how many.
 */
public class SeatHand {
    public boolean aceS, aceF, aceK, aceL;
    public boolean tenS, tenF, tenK, tenL;
    public boolean noS, noF, noK, noL;
    public boolean hasTrump;
    public int countS, countF, countK, countL;
}
