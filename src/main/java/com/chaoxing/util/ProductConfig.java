package com.chaoxing.util;

public class ProductConfig {
	/**
	 * The id the update server knows this product by: its version code.
	 */
	public static final String PRODUCT_ID = "229";
}
