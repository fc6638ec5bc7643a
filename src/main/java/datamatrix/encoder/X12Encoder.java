/*
 * Encodes characters as X12 values, where CR, '*', '>', space, digits and capital letters each map
 * to a value from 0 to 39. Values are buffered and flushed three at a time through
 * Encoder.encodeBuffer. After each flush, encoding stops with signal set to 0 when
 * EncoderUtils.countX12 over the next three positions does not return 3. handleEndOfData then
 * deals with the leftover values.
 */
package datamatrix.encoder;

import codec.Encoder;
import util.EncoderUtils;

public final class X12Encoder extends Encoder {

    @Override
    public final int getEncodingMode() {
        return 3;
    }

    @Override
    public final void encode(EncoderContext encoderContext) {
        StringBuilder sb = new StringBuilder();
        while (encoderContext.hasMore()) {
            char current = encoderContext.getCurrent();
            // pos is advanced before encoding, so the buffer length always equals the characters
            // consumed since the last flush.
            encoderContext.pos++;
            encodeChar(current, sb);
            if (sb.length() % 3 == 0) {
                Encoder.encodeBuffer(encoderContext, sb);
                if (EncoderUtils.countX12(encoderContext.msg, encoderContext.pos, 3) != 3) {
                    encoderContext.signal = 0;
                    break;
                }
            }
        }
        handleEndOfData(encoderContext, sb);
    }

    @Override
    public final int encodeChar(char c, StringBuilder sb) {
        char c2;
        if (c == '\r') {
            c2 = 0;
        } else if (c == '*') {
            c2 = 1;
        } else if (c == '>') {
            c2 = 2;
        } else if (c == ' ') {
            c2 = 3;
        } else if (c >= '0' && c <= '9') {
            // Digits map to 4 to 13 and letters A to Z map to 14 to 39; for example, 'C' gives 16.
            c2 = (char) ((c - '0') + 4);
        } else if (c >= 'A' && c <= 'Z') {
            c2 = (char) ((c - 'A') + 14);
        } else {
            EncoderUtils.illegalCharacter(c);
            throw null;
        }
        sb.append(c2);
        return 1;
    }


    @Override
    public final void handleEndOfData(EncoderContext encoderContext, StringBuilder sb) {
        encoderContext.updateSymbolInfo(encoderContext.getRemainingCount());
        int dataCapacity = encoderContext.symbolInfo.dataCapacity - encoderContext.getRemainingCount();
        int length = sb.length();
        // Rewinds pos over buffered values that were never flushed, which leaves those characters
        // unconsumed.
        encoderContext.pos -= length;
        String str = encoderContext.msg;
        if ((str.length() - encoderContext.startPos) - encoderContext.pos > 1 || dataCapacity > 1 || (str.length() - encoderContext.startPos) - encoderContext.pos != dataCapacity) {
            encoderContext.writeCodeword('\u00fe');
        }
        if (encoderContext.signal < 0) {
            encoderContext.signal = 0;
        }
    }
}
