// Stand-in for the IAB TCF decoder's com.iabtcf.decoder.TCString (served by no registry here): decode() reads the
// core segment of a TC string (TCF v2, the public IAB bit layout) far enough for the three sets the app asks for:
// purposes consent, vendor consent and vendor legitimate interest. A string that cannot be read throws, as the
// decoder does.
package com.iabtcf.decoder;

import com.iabtcf.utils.BitSetIntIterable;
import com.iabtcf.utils.IntIterable;

import java.util.Base64;
import java.util.BitSet;

public final class TCString {
    private final BitSetIntIterable purposesConsent;
    private final BitSetIntIterable vendorConsent;
    private final BitSetIntIterable vendorLegitimateInterest;

    private TCString(BitSet purposes, BitSet vendors, BitSet vendorsLi) {
        this.purposesConsent = new BitSetIntIterable(purposes);
        this.vendorConsent = new BitSetIntIterable(vendors);
        this.vendorLegitimateInterest = new BitSetIntIterable(vendorsLi);
    }

    public static TCString decode(String tcString) {
        String core = tcString.split("\\.")[0];
        Bits in = new Bits(Base64.getUrlDecoder().decode(core));
        int version = in.read(6);
        if (version != 2) {
            throw new IllegalArgumentException("Unsupported TC string version " + version);
        }
        // created, lastUpdated, cmpId, cmpVersion, consentScreen, consentLanguage, vendorListVersion,
        // tcfPolicyVersion, isServiceSpecific, useNonStandardTexts, specialFeatureOptIns
        in.skip(36 + 36 + 12 + 12 + 6 + 12 + 12 + 6 + 1 + 1 + 12);
        BitSet purposes = in.readBitField(24);
        // purposesLITransparency, purposeOneTreatment, publisherCC
        in.skip(24 + 1 + 12);
        BitSet vendors = in.readVendorSection();
        BitSet vendorsLi = in.readVendorSection();
        return new TCString(purposes, vendors, vendorsLi);
    }

    public IntIterable getPurposesConsent() {
        return purposesConsent;
    }

    public IntIterable getVendorConsent() {
        return vendorConsent;
    }

    public IntIterable getVendorLegitimateInterest() {
        return vendorLegitimateInterest;
    }

    private static final class Bits {
        private final byte[] bytes;
        private int pos;

        Bits(byte[] bytes) {
            this.bytes = bytes;
        }

        int read(int count) {
            int value = 0;
            for (int i = 0; i < count; i++) {
                value = (value << 1) | (bit() ? 1 : 0);
            }
            return value;
        }

        boolean bit() {
            int index = pos++;
            if (index / 8 >= bytes.length) {
                throw new IllegalArgumentException("TC string too short");
            }
            return (bytes[index / 8] & (0x80 >>> (index % 8))) != 0;
        }

        void skip(int count) {
            pos += count;
        }

        /** Bit i (1-based) of a field of the given length sets id i. */
        BitSet readBitField(int length) {
            BitSet set = new BitSet();
            for (int id = 1; id <= length; id++) {
                if (bit()) {
                    set.set(id);
                }
            }
            return set;
        }

        /** MaxVendorId, IsRangeEncoding, then a bit field or a list of single ids and id ranges. */
        BitSet readVendorSection() {
            int maxVendorId = read(16);
            if (!bit()) {
                return readBitField(maxVendorId);
            }
            BitSet set = new BitSet();
            int entries = read(12);
            for (int i = 0; i < entries; i++) {
                boolean isRange = bit();
                int start = read(16);
                int end = isRange ? read(16) : start;
                set.set(start, end + 1);
            }
            return set;
        }
    }
}
