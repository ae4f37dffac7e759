/*
 * Orders signing parameter keys by String.compareTo; any non-String argument fails with
 * ClassCastException.
 */
package com.alrovel.dz.json;

import java.util.Comparator;

final class ParamComparator implements Comparator {


	@Override
	public int compare(Object lhs, Object rhs) {

		return compareParams((String) lhs, (String) rhs);
	}

	public int compareParams(String f1, String f2) {

		return f1.compareTo(f2);
	}

}
