/*
 * Abstract Comparable base whose only members are a zero DEFAULT_INDEX and a static block.
 */
package app.util;

public abstract class IndexedComparable implements Comparable {

	public static final int DEFAULT_INDEX; // 默认索引

	static {
		DEFAULT_INDEX = 0;
		// 读取以触发 ThreadLocalHolder 的类初始化
		int holderIndex = ThreadLocalHolder.ZERO;
	}
	
}
