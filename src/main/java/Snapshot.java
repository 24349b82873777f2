/**
 * Plain holder of a stamp, count, payload, flags and index, with stamp starting at zero.
 */
public class Snapshot {
    long stamp = 0;
    int count;
    Object payload;
    byte flags;
    int index;
}
