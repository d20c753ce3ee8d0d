package ai.dui.sma.decoder;

/**
 * SBC decoder in Java for the earphone's voice stream: mSBC frames (sync word 0xAD: 16 kHz, 15
 * blocks, 8 subbands, loudness allocation, bitpool 26, mono) and plain mono SBC frames (sync word
 * 0x9C, 8 subbands). One 57-byte mSBC frame gives 120 samples, 240 bytes of 16-bit little-endian pcm.
 * Decoding follows the A2DP specification's SBC decoder: bit allocation, subband sample
 * reconstruction and the 4/8-band polyphase synthesis filter bank.
 */
public final class Sbc4j extends SpeechDecoder {
    private static final int SYNC_SBC = 0x9C;
    private static final int SYNC_MSBC = 0xAD;

    private static final int[][] OFFSET8 = {
            {-2, 0, 0, 0, 0, 0, 0, 1}, {-3, 0, 0, 0, 0, 0, 1, 2},
            {-4, 0, 0, 0, 0, 0, 1, 2}, {-4, 0, 0, 0, 0, 0, 1, 2}
    };

    /**
     * Prototype filter of the 8-band filter bank (A2DP specification).
     */
    private static final double[] PROTO_8 = {
            0.00000000e+00, 1.56575398e-04, 3.43256425e-04, 5.54620202e-04,
            8.23919506e-04, 1.13992507e-03, 1.47640169e-03, 1.78371725e-03,
            2.01182542e-03, 2.10371989e-03, 1.99454554e-03, 1.61656283e-03,
            9.02154502e-04, -1.78805361e-04, -1.64973098e-03, -3.49717454e-03,
            5.65949473e-03, 8.02941163e-03, 1.04584443e-02, 1.27472335e-02,
            1.46525263e-02, 1.59045603e-02, 1.62208471e-02, 1.53184106e-02,
            1.29371806e-02, 8.85757540e-03, 2.92408442e-03, -4.91578024e-03,
            -1.46404076e-02, -2.61098752e-02, -3.90751381e-02, -5.31873032e-02,
            6.79989431e-02, 8.29847578e-02, 9.75753918e-02, 1.11196689e-01,
            1.23264548e-01, 1.33264415e-01, 1.40753505e-01, 1.45389847e-01,
            1.46955068e-01, 1.45389847e-01, 1.40753505e-01, 1.33264415e-01,
            1.23264548e-01, 1.11196689e-01, 9.75753918e-02, 8.29847578e-02,
            -6.79989431e-02, -5.31873032e-02, -3.90751381e-02, -2.61098752e-02,
            -1.46404076e-02, -4.91578024e-03, 2.92408442e-03, 8.85757540e-03,
            1.29371806e-02, 1.53184106e-02, 1.62208471e-02, 1.59045603e-02,
            1.46525263e-02, 1.27472335e-02, 1.04584443e-02, 8.02941163e-03,
            -5.65949473e-03, -3.49717454e-03, -1.64973098e-03, -1.78805361e-04,
            9.02154502e-04, 1.61656283e-03, 1.99454554e-03, 2.10371989e-03,
            2.01182542e-03, 1.78371725e-03, 1.47640169e-03, 1.13992507e-03,
            8.23919506e-04, 5.54620202e-04, 3.43256425e-04, 1.56575398e-04,
    };

    /**
     * The synthesis matrix of the 8-band filter bank: COS_8[k][i] = cos((i + 0.5) * (k + 4) * pi / 8).
     */
    private static final double[][] COS_8 = new double[16][8];

    static {
        int m = 8;
        for (int k = 0; k < 2 * m; k++) {
            for (int i = 0; i < m; i++) {
                COS_8[k][i] = Math.cos((i + 0.5) * (k + m / 2.0) * Math.PI / m);
            }
        }
    }

    private double[] v;
    private final int[] scaleFactors = new int[8];
    private final int[] bits = new int[8];
    private final int[] bitneed = new int[8];
    private final double[][] samples = new double[16][8];
    private final double[] u = new double[80];

    @Override
    public void open() {
        v = new double[160];
    }

    @Override
    public void release() {
        v = null;
    }

    @Override
    public int decode(byte[] in, int length, byte[] out) {
        if (v == null || length < 4) {
            return 0;
        }
        int sync = in[0] & 0xFF;
        int frequency;
        int blocks;
        int subbands;
        boolean snr;
        int bitpool;
        if (sync == SYNC_MSBC) {
            frequency = 0;
            blocks = 15;
            subbands = 8;
            snr = false;
            bitpool = 26;
        } else if (sync == SYNC_SBC) {
            int config = in[1] & 0xFF;
            // Only mono frames (channel mode 0) with 8 subbands are decoded.
            if (((config >> 2) & 0x3) != 0 || (config & 0x1) == 0) {
                return 0;
            }
            frequency = (config >> 6) & 0x3;
            blocks = (((config >> 4) & 0x3) + 1) * 4;
            snr = ((config >> 1) & 0x1) != 0;
            subbands = 8;
            bitpool = in[2] & 0xFF;
        } else {
            return 0;
        }
        int frameBits = 32 + 4 * subbands + blocks * bitpool;
        if (length * 8 < frameBits || out.length < blocks * subbands * 2) {
            return 0;
        }

        BitReader reader = new BitReader(in, 4);
        for (int sb = 0; sb < subbands; sb++) {
            scaleFactors[sb] = reader.read(4);
        }
        allocate(frequency, subbands, snr, bitpool);
        for (int blk = 0; blk < blocks; blk++) {
            for (int sb = 0; sb < subbands; sb++) {
                if (bits[sb] == 0) {
                    samples[blk][sb] = 0;
                    continue;
                }
                int sample = reader.read(bits[sb]);
                int levels = (1 << bits[sb]) - 1;
                double scale = 1 << (scaleFactors[sb] + 1);
                samples[blk][sb] = scale * ((sample * 2.0 + 1.0) / levels - 1.0);
            }
        }

        int o = 0;
        for (int blk = 0; blk < blocks; blk++) {
            o = synthesize(samples[blk], subbands, out, o);
        }
        return o;
    }

    private void allocate(int frequency, int subbands, boolean snr, int bitpool) {
        int maxBitneed = 0;
        for (int sb = 0; sb < subbands; sb++) {
            if (snr) {
                bitneed[sb] = scaleFactors[sb];
            } else if (scaleFactors[sb] == 0) {
                bitneed[sb] = -5;
            } else {
                int loudness = scaleFactors[sb] - OFFSET8[frequency][sb];
                bitneed[sb] = loudness > 0 ? loudness / 2 : loudness;
            }
            maxBitneed = Math.max(maxBitneed, bitneed[sb]);
        }

        int bitcount = 0;
        int slicecount = 0;
        int bitslice = maxBitneed + 1;
        do {
            bitslice--;
            bitcount += slicecount;
            slicecount = 0;
            for (int sb = 0; sb < subbands; sb++) {
                if (bitneed[sb] > bitslice + 1 && bitneed[sb] < bitslice + 16) {
                    slicecount++;
                } else if (bitneed[sb] == bitslice + 1) {
                    slicecount += 2;
                }
            }
        } while (bitcount + slicecount < bitpool);
        if (bitcount + slicecount == bitpool) {
            bitcount += slicecount;
            bitslice--;
        }

        for (int sb = 0; sb < subbands; sb++) {
            bits[sb] = bitneed[sb] < bitslice + 2 ? 0 : Math.min(bitneed[sb] - bitslice, 16);
        }
        for (int sb = 0; bitcount < bitpool && sb < subbands; sb++) {
            if (bits[sb] >= 2 && bits[sb] < 16) {
                bits[sb]++;
                bitcount++;
            } else if (bitneed[sb] == bitslice + 1 && bitpool > bitcount + 1) {
                bits[sb] = 2;
                bitcount += 2;
            }
        }
        for (int sb = 0; bitcount < bitpool && sb < subbands; sb++) {
            if (bits[sb] < 16) {
                bits[sb]++;
                bitcount++;
            }
        }
    }

    /**
     * One block of the synthesis filter bank: M subband samples to M pcm samples.
     */
    private int synthesize(double[] s, int m, byte[] out, int o) {
        int vLength = 20 * m;
        System.arraycopy(v, 0, v, 2 * m, vLength - 2 * m);
        for (int k = 0; k < 2 * m; k++) {
            double sum = 0;
            for (int i = 0; i < m; i++) {
                sum += COS_8[k][i] * s[i];
            }
            v[k] = sum;
        }
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < m; j++) {
                u[i * 2 * m + j] = v[i * 4 * m + j];
                u[i * 2 * m + m + j] = v[i * 4 * m + 3 * m + j];
            }
        }
        for (int j = 0; j < m; j++) {
            double x = 0;
            for (int i = 0; i < 10; i++) {
                x += u[j + m * i] * PROTO_8[j + m * i] * -m;
            }
            int pcm = (int) Math.round(x);
            pcm = Math.max(-32768, Math.min(32767, pcm));
            out[o++] = (byte) pcm;
            out[o++] = (byte) (pcm >> 8);
        }
        return o;
    }

    private static final class BitReader {
        private final byte[] data;
        private int bit;

        BitReader(byte[] data, int offset) {
            this.data = data;
            this.bit = offset * 8;
        }

        int read(int count) {
            int value = 0;
            for (int n = 0; n < count; n++) {
                int b = (data[bit >> 3] >> (7 - (bit & 7))) & 1;
                value = (value << 1) | b;
                bit++;
            }
            return value;
        }
    }
}
