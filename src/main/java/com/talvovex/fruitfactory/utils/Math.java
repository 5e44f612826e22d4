/*
 * Generates random arithmetic questions. getFormula picks an operation from the Constants
 * switches, draws operands sized by difficulty, and stores the formula text and its integer
 * answer. getResult and getIntResult return the answer of the latest getFormula call and give 0
 * before any call. The other methods return random numbers, including arrays of wrong answers that
 * avoid a given result.
 */
package com.talvovex.fruitfactory.utils;

import java.util.Random;

public class Math {
	private final int MATH_PLUS = 1;
	private final int MATH_MINUS = 2;
	private final int MATH_MULTI = 3;
	private final int MATH_DIVIDE = 4;

	private Random mRandom;
	private String mFormula;
	private int mResult;

	public Math() {
		mRandom = new Random();
		mResult = 0;
	}

	private int genNumberForPlusOrMinus(int pDifficulity) {
		int number = 1;
		// nextInt(n) gives 0 to n-1 and 0 is then raised to 1, so easy gives 1 to 9, medium 1 to
		// 24 and hard 1 to 48, with 1 twice as likely as the others.
		switch (pDifficulity) {
		case Constants.MATH_EASY:
			number = mRandom.nextInt(10);
			break;

		case Constants.MATH_MEDIUM:
			number = mRandom.nextInt(25);
			break;

		case Constants.MATH_HARD:
			number = mRandom.nextInt(49);
			break;

		default:
			break;
		}

		if (number == 0)
			number = 1;

		return number;
	}

	private int genNumberForMultiOrDivide(int pDifficulity) {
		int number = 1;
		// Same 0-to-1 mapping gives 1 to 4, 1 to 7 and 1 to 9, so a divisor is never 0 and the
		// modulo and division below cannot fail.
		switch (pDifficulity) {
		case Constants.MATH_EASY:
			number = mRandom.nextInt(5);
			break;

		case Constants.MATH_MEDIUM:
			number = mRandom.nextInt(8);
			break;

		case Constants.MATH_HARD:
			number = mRandom.nextInt(10);
			break;

		default:
			break;
		}

		if (number == 0)
			number = 1;

		return number;
	}

	// Picks a dividend that is at least the divisor and divides by it exactly.
	private int genNumberForDivide(int pSecondNumber, int pDifficulity) {
		int number = 1;
		float remainder = 0;
		// Redraws until the number is at least the divisor and leaves no remainder; for example,
		// with divisor 7 on easy, a draw of 20 leaves 6 and is retried, while 14 is kept. A draw
		// of 0 is always rejected because the divisor is at least 1.
		do {
			switch (pDifficulity) {
			case Constants.MATH_EASY:
				number = mRandom.nextInt(31);
				break;

			case Constants.MATH_MEDIUM:
				number = mRandom.nextInt(61);
				break;

			case Constants.MATH_HARD:
				number = mRandom.nextInt(100);
				break;

			default:
				break;
			}

			remainder = number % pSecondNumber;
			if (remainder != 0)
				LogUtils.log("math", String.valueOf(number) + " % " + String.valueOf(pSecondNumber)
						+ " = " + String.valueOf(remainder) + "=> Try again! :<");
		} while (number < pSecondNumber || remainder != 0);

		LogUtils.log("math", String.valueOf(number) + " % " + String.valueOf(pSecondNumber)
				+ " = " + String.valueOf(remainder) + "=> OK! ^^");

		return number;
	}

	private int genOperation() {
		int operation = MATH_PLUS;

		// With all three switches on, the 12 outcomes split three each, so every operation has a 1
		// in 4 chance; minus with multi gives 1 in 3 each, and minus alone gives 1 in 2. Any other
		// combination, such as multi alone, yields plus.
		if (Constants.SETTING_IS_MINUS && Constants.SETTING_IS_MULTI && Constants.SETTING_IS_DIVIDE) {
			int gen = mRandom.nextInt(12);
			switch (gen) {
			case 0:
			case 4:
			case 8:
				operation = MATH_PLUS;
				break;

			case 1:
			case 5:
			case 9:
				operation = MATH_MINUS;
				break;

			case 2:
			case 6:
			case 10:
				operation = MATH_MULTI;
				break;

			default:
				operation = MATH_DIVIDE;
				break;
			}
		} else if (Constants.SETTING_IS_MINUS && Constants.SETTING_IS_MULTI) {
			int gen = mRandom.nextInt(9);
			switch (gen) {
			case 0:
			case 3:
			case 6:
				operation = MATH_PLUS;
				break;

			case 1:
			case 4:
			case 7:
				operation = MATH_MINUS;
				break;

			default:
				operation = MATH_MULTI;
				break;

			}
		} else if (Constants.SETTING_IS_MINUS) {
			int gen = mRandom.nextInt(6);
			switch (gen) {
			case 0:
			case 2:
			case 4:
				operation = MATH_PLUS;
				break;

			default:
				operation = MATH_MINUS;
				break;

			}
		}

		return operation;
	}

	private void genFormula(int pDifficulity) {
		switch (genOperation()) {
		case MATH_PLUS:
			int plus1, plus2;
			plus1 = genNumberForPlusOrMinus(pDifficulity);
			plus2 = genNumberForPlusOrMinus(pDifficulity);
			mFormula = String.valueOf(plus1) + "+" + String.valueOf(plus2);
			mResult = (plus1 + plus2);
			break;

		case MATH_MINUS:
			int minus1, minus2;
			minus1 = genNumberForPlusOrMinus(pDifficulity);
			minus2 = genNumberForPlusOrMinus(pDifficulity);

			// Puts the larger operand first so the answer is never negative; for 3 and 8 the
			// formula is "8-3" with answer 5, and equal operands give 0.
			if (minus1 > minus2) {
				mFormula = String.valueOf(minus1) + "-" + String.valueOf(minus2);
				mResult = (minus1 - minus2);
			} else {
				mFormula = String.valueOf(minus2) + "-" + String.valueOf(minus1);
				mResult = (minus2 - minus1);
			}
			break;

		case MATH_MULTI:
			int multi1, multi2;
			multi1 = genNumberForMultiOrDivide(pDifficulity);
			multi2 = genNumberForMultiOrDivide(pDifficulity);
			mFormula = String.valueOf(multi1) + "x" + String.valueOf(multi2);
			mResult = (multi1 * multi2);
			break;

		case MATH_DIVIDE:
			int divide1, divide2;
			// The divisor is drawn first because the dividend is chosen to be an exact multiple of
			// it; for example, 4 and 28 give "28/4" with answer 7, so integer division loses
			// nothing.
			divide2 = genNumberForMultiOrDivide(pDifficulity);
			divide1 = genNumberForDivide(divide2, pDifficulity);
			mFormula = String.valueOf(divide1) + "/" + String.valueOf(divide2);
			mResult = (divide1 / divide2);
			break;

		default:
			break;
		}
	}

	/**
	 * Each call draws a new formula and overwrites the stored answer.
	 */
	public String getFormula(int pDifficulity) {
		genFormula(pDifficulity);

		LogUtils.log("math", mFormula + " = " + String.valueOf(mResult));
		return mFormula;
	}

	public String getResult() {
		return String.valueOf(mResult);
	}

	public int getIntResult() {
		return mResult;
	}

	public String getRandomNumber(int pNumber) {
		return String.valueOf(mRandom.nextInt(pNumber));
	}

	/**
	 * nextInt throws IllegalArgumentException when pNumber is 0 or negative.
	 */
	public int getRandomNumberByInt(int pNumber) {
		return mRandom.nextInt(pNumber);
	}

	public String[] getRandomNumbersArray(int numberItems, int numbersRand, int result) {
		String array[] = new String[numberItems];
		int number;

		// Each entry is drawn from 0 to numbersRand-1 and redrawn while it equals result; entries
		// may repeat one another, for example with numbersRand 20 and result 7, two entries could
		// both be 12.
		for (int i = 0; i < array.length; ++i) {
			do {
				number = mRandom.nextInt(numbersRand);
			} while (number == result);

			array[i] = String.valueOf(number);
		}

		return array;
	}
}
