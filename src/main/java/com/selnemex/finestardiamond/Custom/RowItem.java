/*
 * Holds one bid-history string for a list row, read and replaced through its getter and setter.
 */
package com.selnemex.finestardiamond.Custom;

public class RowItem {
	
		 String BidHistory;

	public RowItem(String BidHistory) {
		this.BidHistory = BidHistory;
	}
	 

	public String getBidHistory() {
		return BidHistory;
	}
	public void setBidHistory(String BidHistory) {
		this.BidHistory = BidHistory;
	}
}
