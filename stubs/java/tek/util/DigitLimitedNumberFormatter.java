/* Stand-in for the maker's tek.util.DigitLimitedNumberFormatter (absent): writes a number in fixed
 * point with four decimals, cutting (not rounding) the rest: 0.12349 -> 0.1234 */
package tek.util;

import java.math.BigDecimal;

public class DigitLimitedNumberFormatter
{
	private static final int DECIMALS = 4;

	public DigitLimitedNumberFormatter()
	{
	}

	public String stringForValue(double value)
	{
		if (Double.isNaN(value) || Double.isInfinite(value))
		{
			return String.valueOf(value);
		}
		return new BigDecimal(Double.toString(value)).setScale(DECIMALS, BigDecimal.ROUND_DOWN).toPlainString();
	}
}
