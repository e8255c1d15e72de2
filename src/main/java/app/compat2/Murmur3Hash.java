/*
 * Computes the 32-bit MurmurHash3 of a byte range, seeded by h1, by mixing four-byte little-endian
 * blocks, then the leftover bytes, then the length.
 */
package app.compat2;

/**
 * Hash implementation.
 */
public class Murmur3Hash {

    /**
     * Returns the 32-bit Murmur3 hash of a given input.
     */
    public static int murmurHash3(final byte[] data, int offset, int length, int h1) {
        int multiplier1 = 0xcc9e2d51;
        int multiplier2 = 0x1b873593;

        int k1;
        // Rounds length down to a multiple of four: for offset 0 and length 7, end is 4, leaving
        // three tail bytes at indices 4 to 6.
        int end = offset + (length & ~3);

        for (int i = offset; i < end; i += 4) {
            k1 = data[i] & 0xff;
            k1 |= (data[i + 1] & 0xff) << 8;
            k1 |= (data[i + 2] & 0xff) << 16;
            // No 0xff mask is needed here, because shifting by 24 pushes any sign-extension bits
            // out of the int.
            k1 |= data[i + 3] << 24;
            k1 *= multiplier1;
            k1 = (k1 << 15) | (k1 >>> 17); // ROTL32(k1,15);
            k1 *= multiplier2;

            h1 ^= k1;
            h1 = (h1 << 13) | (h1 >>> 19); // ROTL32(h1,13);
            h1 = h1 * 5 + 0xe6546b64;
        }

        k1 = 0;
        switch (length & 3) {
            case 3:
                k1 = (data[end + 2] & 0xff) << 16;
                // FALLTHROUGH
            case 2:
                k1 |= (data[end + 1] & 0xff) << 8;
                // FALLTHROUGH
            case 1:
                k1 |= (data[end] & 0xff);
                k1 *= multiplier1;
                k1 = (k1 << 15) | (k1 >>> 17); // ROTL32(k1,15);
                k1 *= multiplier2;
                h1 ^= k1;
        }

        h1 ^= length;

        // fmix32(h1);
        h1 ^= h1 >>> 16;
        h1 *= 0x85ebca6b;
        h1 ^= h1 >>> 13;
        h1 *= 0xc2b2ae35;
        h1 ^= h1 >>> 16;
        return h1;
    }


}
