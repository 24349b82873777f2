// Launches three sprites from (100, 100), then advances them until every slot is free.
public class Example {
    public static void main(String[] args) {
        // Each slot takes eight ints, so this array holds three; deactivate marks all three free
        // before any allocate.
        int[] slots = new int[3 * 8];
        SpriteSet.deactivate(slots, 3);
        SpriteSet.allocate(slots, 100, 100, 200, 60, 6, 6000, false);
        SpriteSet.allocate(slots, 100, 100, 20, 140, 6, 6000, true);
        SpriteSet.allocate(slots, 100, 100, 100, 0, 6, 0, false);
        // All three slots are busy at this point, which is the case the tests expect to answer -1.
        System.out.println("fourth allocate: " + SpriteSet.allocate(slots, 0, 0, 1, 1, 6, 0, false));
        // The loop runs until no slot is active. The tests show an arrived sprite stays active for
        // one more advance, so each sprite prints "arrived" once.
        for (int tick = 1; SpriteSet.countActive(slots) > 0; tick++) {
            SpriteSet.advance(slots);
            StringBuilder line = new StringBuilder("tick " + tick + ":");
            for (int slot = 0; slot < 3; slot++) {
                if (SpriteSet.isActive(slots, slot)) {
                    line.append(" [" + slot + "] " + SpriteSet.getTargetX(slots, slot) + "," + SpriteSet.getTargetY(slots, slot));
                    line.append(SpriteSet.hasArrived(slots, slot) ? " arrived" : "");
                }
            }
            System.out.println(line);
        }
    }
}
