/*
 * Turns a time-derived seed into a fixed-length block of pseudo-random bytes. The seed is
 * timeMillis divided by seedDivisor and is fed to caldenex_RandomCode, which draws randomArraySize
 * ints that are then packed into bytes. calculateRandoms must run before getRandomBytes, which
 * returns null until then. The setters take effect only on the next calculateRandoms.
 */
package caldenex.tv_remote.for_daewoo;

public class caldenex_RandomCodeHelper {
    private int unit;
    private int randomArraySize;
    private byte[] randomBytes;
    private int[] randomInts;
    private long timeMillis;
    private int seedDivisor;

    public caldenex_RandomCodeHelper() {
        this.unit = 1000;

        this.randomArraySize = 32;
        this.randomBytes = null;
        this.randomInts = null;

        this.timeMillis = System.currentTimeMillis();
        this.seedDivisor = 5000;
    }

    public void setTimeMillis(long millis) {
        this.timeMillis = millis;
    }

    public void setSeedDivisor(int divisor) {
        this.seedDivisor = divisor;
    }

    public void setUnit(int u) {
        this.unit = u;
    }

    public void setRandomArraySize(int size) {
        this.randomArraySize = size;
    }

    public byte[] getRandomBytes() {
        return this.randomBytes;
    }

    public long getSeed() {
        // Integer division buckets the time, so every time in one window gives the same seed and
        // bytes: with divisor 5000, any millis from 10000 to 14999 give seed 2. A divisor of 0
        // throws ArithmeticException.
        return this.timeMillis / this.seedDivisor;
    }

    public void calculateRandoms() {
        this.randomInts = createRandoms();
        this.randomBytes = convertToBytes(this.randomInts);
    }

    private byte[] convertToBytes(int[] ints) {
        // Four bytes per int, written little-endian: 0x11223344 becomes 44 33 22 11, and the
        // default 32 ints give 128 bytes.
        byte[] bytes = new byte[this.randomArraySize * Integer.SIZE / 8];
        for (int i = 0; i < this.randomArraySize; ++i) {
            bytes[i * 4] = (byte) ints[i];
            bytes[i * 4 + 1] = (byte) (ints[i] >>> 8);
            bytes[i * 4 + 2] = (byte) (ints[i] >>> 16);
            bytes[i * 4 + 3] = (byte) (ints[i] >>> 24);
        }
        return bytes;
    }

    private int[] createRandoms() {
        final long seed = this.getSeed();
        return this.createRandoms(seed);
    }

    private int[] createRandoms(final long seed) {
        final caldenex_RandomCode r = new caldenex_RandomCode(seed);
        final int[] arr = new int[this.randomArraySize];
        for (int i = 0; i < this.randomArraySize; ++i) {
            arr[i] = r.nextInt();
        }
        return arr;
    }
}
