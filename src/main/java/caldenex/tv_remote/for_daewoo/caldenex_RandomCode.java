/*
 * Multiply-with-carry generator: each step multiplies the state's low 32 bits by a constant, adds
 * its high 32 bits and returns the new low 32 bits; equal seeds give equal sequences.
 */
package caldenex.tv_remote.for_daewoo;

public class caldenex_RandomCode {
    private long state;

    public caldenex_RandomCode(long aSeed) {
        this.state = (0xffffffffL & System.nanoTime());
        this.state = aSeed;
    }

    public int nextInt() {
        this.state = (0xffffffffL & this.state) * 4294957665L + (this.state >>> 32);
        return (int) this.state;
    }
}
