/* Stand-in for the maker's tek.util.NumberToScientificFormatter (absent): writes a number in
 * engineering notation with the given count of significant digits and a trailing SI prefix letter
 * (f p n u m k M G T, none for units), always with a decimal point: 12.3457n, -1.50000k, 100.000 */
package tek.util;

import java.math.BigDecimal;

public class NumberToScientificFormatter
{
	private static final String PREFIXES = "fpnum kMGT";
	private Double valueToConvert = new Double(0.0);
	private int numberOfDigits = 6;

	public NumberToScientificFormatter()
	{
	}

	public NumberToScientificFormatter(int numberOfDigits)
	{
		this.numberOfDigits = numberOfDigits;
	}

	public void setValueToConvert(Double value)
	{
		valueToConvert = value;
	}

	public void setNumberOfDigits(int digits)
	{
		numberOfDigits = digits;
	}

	public String stringForValue()
	{
		return stringForValue(valueToConvert.doubleValue());
	}

	public String stringForValue(double value)
	{
		if (Double.isNaN(value) || Double.isInfinite(value))
		{
			return String.valueOf(value);
		}
		int digits = Math.max(1, numberOfDigits);
		int exponent = (0.0 == value) ? 0 : (int) Math.floor(Math.log10(Math.abs(value)));
		int engineering = Math.max(-15, Math.min(12, (int) Math.floor(exponent / 3.0) * 3));
		BigDecimal mantissa = rounded(value, engineering, digits);
		if (mantissa.abs().compareTo(new BigDecimal("1000")) >= 0 && engineering < 12)
		{
			engineering += 3;
			mantissa = rounded(value, engineering, digits);
		}
		StringBuffer sb = new StringBuffer(mantissa.toPlainString());
		if (sb.toString().indexOf('.') < 0)
		{
			sb.append('.');
		}
		char prefix = PREFIXES.charAt(engineering / 3 + 5);
		if (' ' != prefix)
		{
			sb.append(prefix);
		}
		return sb.toString();
	}

	/** value / 10^engineering, rounded half up to the given count of significant digits. */
	private static BigDecimal rounded(double value, int engineering, int digits)
	{
		BigDecimal mantissa = new BigDecimal(Double.toString(value)).movePointLeft(engineering);
		int integerDigits = mantissa.abs().toBigInteger().toString().length();
		return mantissa.setScale(Math.max(0, digits - integerDigits), BigDecimal.ROUND_HALF_UP);
	}
}
