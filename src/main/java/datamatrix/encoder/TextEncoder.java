package datamatrix.encoder;

import codec.Encoder;

public final class TextEncoder extends Encoder {

    @Override
    public final int getEncodingMode() {
        return 2;
    }


    @Override
    public final int encodeChar(char c, StringBuilder sb) {
        char c2;
        if (c == ' ') {
            c2 = 3;
        } else if (c >= '0' && c <= '9') {
            c2 = (char) ((c - '0') + 4);
        } else if (c >= 'a' && c <= 'z') {
            c2 = (char) ((c - 'a') + 14);
        } else if (c < ' ') {
            sb.append((char) 0);
            sb.append(c);
            return 2;
        } else if (c <= '/') {
            sb.append((char) 1);
            sb.append((char) (c - '!'));
            return 2;
        } else if (c <= '@') {
            sb.append((char) 1);
            sb.append((char) (c - ':' + 15));
            return 2;
        } else if (c >= '[' && c <= '_') {
            sb.append((char) 1);
            sb.append((char) (c - '[' + 22));
            return 2;
        } else if (c == '`') {
            sb.append((char) 2);
            sb.append((char) 0);
            return 2;
        } else if (c <= 'Z') {
            sb.append((char) 2);
            sb.append((char) ((c - 'A') + 1));
            return 2;
        } else if (c <= 127) {
            sb.append((char) 2);
            sb.append((char) (c - '{' + 27));
            return 2;
        } else {
            // Characters above 127 are shifted down and encoded again
            sb.append("\u0001\u001e");
            return encodeChar((char) (c - 128), sb) + 2;
        }
        sb.append(c2);
        return 1;
    }
}
