/*
 * Compares Comparable values; with sort set to DESC, every result's sign is flipped.
 */
package com.calrevel.CountdownAnniversary;

import java.util.Comparator;

/**
 * 文字列比較用コンパレータ
 */
@SuppressWarnings("unchecked")
class StringComparator implements Comparator<Object> {
	public static final int ASC = 1;
	public static final int DESC = -1;
	private int sort = ASC;

	public StringComparator() {
	}

	public StringComparator(int sort) {
		this.sort = sort;
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Nulls sort last for ASC and first for DESC: a null o1 against a value gives 1 times
		// sort.
		return (o1 == null && o2 == null) ? 0 : (o1 == null) ? (1 * sort)
				: (o2 == null) ? (-1 * sort)
						: ((Comparable) o1).compareTo((Comparable) o2) * sort;
	}
}
