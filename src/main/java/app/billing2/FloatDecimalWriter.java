/*
 * Turns a binary significand and a power-of-two exponent into a short decimal string written as
 * ASCII bytes. writeFloatDigits finds the decimal digits and their power of ten, then
 * formatDecimal lays them out through appendDigit and appendChar, either in plain form or with an
 * E exponent. The position and buffer fields are shared state. Position starts at 0 and is
 * pre-incremented, so the first byte lands at index 1. Only the no-argument constructor creates
 * the byte array that these methods cast buffer to.
 */
package app.billing2;

import numformat.DecimalMath;

public final class FloatDecimalWriter {

	// field for constructor
	public int position;
	/**
	 * Holds whatever the constructor was given: a 15-byte array, a String or an a_2.
	 */
	public final Object buffer;
	
	
	public FloatDecimalWriter() {
		super();
		this.buffer = new byte[15];
	}
	
	public FloatDecimalWriter(int s, String s2) {
		super();
		this.position = s;
        this.buffer = s2;
	}
	
	public FloatDecimalWriter(com.android.billingclient.api.a_2 ifn, int time) {
		super();
		this.buffer = ifn;
		this.position = time;
	}


/**-------------------------------------------------- Methods --------------------------------------------------**/
	
	
	// position always points at the last written byte
	public final void appendDigit(int i) {
		((byte[]) buffer)[++position] = (byte) (i + 48);
	}

	public final void appendChar(int i) {
		((byte[]) buffer)[++position] = (byte) i;
	}

	// drops trailing '0's but keeps one digit after a trailing '.'
	public final void trimTrailingZeros() {
		while (((byte[]) buffer)[position] == 48) {
			position--;
		}

		if (((byte[]) buffer)[position] == 46) {
			position++;
		}
	}

	// upper bits of the 128-bit product, rounded to odd
	public static int mulShift(long factor, long value) {
		long product = DecimalMath.multiplyHigh(factor, value);
		// Adding 0xffffffff to the low 32 bits carries into bit 32 only when those bits are
		// nonzero. That carry is ORed into bit 0 of product >>> 31, so any discarded bits set the
		// low bit.
		return (int) ((product & 0xffffffffL) + 4294967295L >>> 32 | product >>> 31);
	}

	// writes value * 10^exponent in plain or scientific notation
	public final void formatDecimal(int value, int exponent) {
		
		// number of decimal digits of value
	    int length = (int) ((32 - Integer.numberOfLeadingZeros(value)) * 661971961083L >> 41);
	    long[] pow10 = DecimalMath.POW10;
	    
		if (value >= pow10[length]) {
			length++;
		}
		
		// value scaled to nine digits: one leading digit and eight more
		int scaled = value * (int) pow10[9 - length];

		// pointPosition counts digits before the decimal point. For example, value 12345 with
		// exponent -2 gives length 5, scaled 123450000, pointPosition 3, head 1 and tail 23450000,
		// so three digits come before '.'.
		int pointPosition = exponent + length;
		int head = (int) (scaled * 1441151881L >>> 57);
		int tail = scaled - 100000000 * head;

		int index = 1;

		if (pointPosition > 0 && pointPosition <= 7) {
			appendDigit(head);

			// fraction is a fixed-point value with 28 fraction bits. Each step multiplies it by
			// ten, takes the bits above bit 28 as the next digit, and keeps the rest with the
			// mask.
			int fraction = (int) (DecimalMath.multiplyHigh((long) (tail + 1) << 28, 193428131138340668L) >>> 20) - 1;

			for (; index < pointPosition; index++) {
				int shifted = fraction * 10;
				appendDigit(shifted >>> 28);
				fraction = shifted & 268435455;
			}

			appendChar(46);

			for (; index <= 8; index++) {
				int shifted = fraction * 10;
				appendDigit(shifted >>> 28);
				fraction = shifted & 268435455;
			}

			trimTrailingZeros();
			return;
		}

		int count = 0;

		// For pointPosition -2 to 0, '0.' and -pointPosition zeros come before head. For example,
		// pointPosition -1 writes '0.0' and then the digits.
		if (-3 < pointPosition && pointPosition <= 0) {
			appendDigit(0);

			appendChar(46);

			for (; pointPosition < 0; pointPosition++) {
				appendDigit(0);
			}

			appendDigit(head);

			int fraction = (int) (DecimalMath.multiplyHigh((long) (tail + 1) << 28, 193428131138340668L) >>> 20) - 1;

			for (; count < 8; count++) {
				int shifted = fraction * 10;
				appendDigit(shifted >>> 28);
				fraction = shifted & 268435455;
			}

			trimTrailingZeros();
			return;
		}

		appendDigit(head);
		appendChar(46);

		int fraction = (int) (DecimalMath.multiplyHigh((long) (tail + 1) << 28, 193428131138340668L) >>> 20) - 1;

		for (; count < 8; count++) {
			int shifted = fraction * 10;
			appendDigit(shifted >>> 28);
			fraction = shifted & 268435455;
		}

		trimTrailingZeros();

		// Scientific form has one digit before '.', so the printed exponent is pointPosition minus
		// one.
		pointPosition--;
		appendChar(69);

		if (pointPosition < 0) {
			appendChar(45);
			pointPosition = -pointPosition;
		}

		// tens is the tens digit, since tens*10 is subtracted right after.
		if (pointPosition >= 10) {
			int tens = pointPosition * 103 >>> 10;
			appendDigit(tens);
			pointPosition -= tens * 10;
		}

		appendDigit(pointPosition);
	}
	
	
	// shortest decimal for significand * 2^exponent, then formatted
	public final void writeFloatDigits(int exponent, int significand, int exponentOffset) {

		int odd = significand & 1;
		long scaledSignificand = significand << 2;
		long upper = scaledSignificand + 2L;
		int k;
		long lower;

		// When the significand is exactly 8388608 and the exponent isn't -149, the interval below
		// is narrower: lower subtracts 1 instead of 2, and k uses a shifted estimate.
		if (significand != 8388608 | exponent == -149) {
			k = (int) (exponent * 661971961083L >> 41);
			lower = scaledSignificand - 2L;
		} else {
			lower = scaledSignificand - 1L;
			k = (int) (exponent * 661971961083L + -274743187321L >> 41);
		}

		int shift = (int) (-k * 913124641741L >> 38) + exponent + 33;
		// The table index is (k + 324) * 2, so k must be at least -324.
		long factor = DecimalMath.POW10_FACTORS[k + 324 << 1] + 1L;

		int middle = mulShift(factor, scaledSignificand << shift);
		int lowerBound = mulShift(factor, lower << shift);
		int upperBound = mulShift(factor, upper << shift);

		// middle carries two extra low bits from the << 2, which this shift drops.
		int digits = middle >> 2;

		if (digits >= 100) {
			int down = (int) (digits * 1717986919L >>> 34) * 10;
			int up = down + 10;
			boolean downInside = lowerBound + odd <= down << 2;
			boolean upInside = (up << 2) + odd <= upperBound;
			// When exactly one of down and up lies inside the bounds, that value ending in zero is
			// written. Otherwise rounding falls through to digits and next.
			if (downInside != upInside) {
				formatDecimal(downInside ? down : up, k);
				return;
			}
		}

		int next = digits + 1;
		// Adding odd makes the bound tests stricter by one when the significand is odd.
		boolean downInside = lowerBound + odd <= digits << 2;
		boolean upInside = (next << 2) + odd <= upperBound;

		if (downInside != upInside) {
			if (!downInside) {
				digits = next;
			}
		} else {
			// difference equals (middle & 3) - 2. Low bits 3 give 1 and round up; low bits 2 give
			// 0, a tie that moves to next only when digits is odd.
			int difference = middle - (digits + next << 1);
			if (difference >= 0 && (difference != 0 || (digits & 1) != 0)) {
				digits = next;
			}
		}

		formatDecimal(digits, k + exponentOffset);
	}

}
