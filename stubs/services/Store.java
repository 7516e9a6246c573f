package services;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the app store's billing, which can't be had here: it has no prices, answers every
 * purchase unpaid and owns nothing, unless a test sets prices or paid itself.
 */
public class Store {

	public static final int OK = 0;
	public static final int USER_CANCELED = 1;

	public static final Map<Integer, String> prices = new HashMap<Integer, String>();
	public static boolean paid;
	private static final Set<Integer> owned = new TreeSet<Integer>();

	public static String price(int item) {
		return prices.get(item);
	}

	public static int buy(int item, int sub) {
		if (!paid)
			return USER_CANCELED;
		owned.add(item);
		return OK;
	}

	public static Set<Integer> owned() {
		return owned;
	}
}
