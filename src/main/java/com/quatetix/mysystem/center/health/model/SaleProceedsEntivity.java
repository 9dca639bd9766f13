/*
 * Holds two money totals and a list of per-order profit rows, with plain getters and setters and
 * amounts kept as BigDecimal.
 */
package com.quatetix.mysystem.center.health.model;

import java.math.BigDecimal;
import java.util.List;

public class SaleProceedsEntivity {
 
	/**
	 * BigDecimal fields have no initial value, so they stay null until set and callers must check
	 * before doing arithmetic.
	 */
	private BigDecimal monthTotalMoney;
	
	
	private BigDecimal profitTotalMoney;
	private List<ProfitDTOListBean> profitDTOList;

	public BigDecimal getMonthTotalMoney() {
		return monthTotalMoney;
	}

	public void setMonthTotalMoney(BigDecimal monthTotalMoney) {
		this.monthTotalMoney = monthTotalMoney;
	}

	public BigDecimal getProfitTotalMoney() {
		return profitTotalMoney;
	}

	public void setProfitTotalMoney(BigDecimal profitTotalMoney) {
		this.profitTotalMoney = profitTotalMoney;
	}

	public List<ProfitDTOListBean> getProfitDTOList() {
		return profitDTOList;
	}

	public void setProfitDTOList(List<ProfitDTOListBean> profitDTOList) {
		this.profitDTOList = profitDTOList;
	}

	public static class ProfitDTOListBean {

		private BigDecimal profitMoney;
		/**
		 * createTime is stored as a plain long; this class does no date conversion.
		 */
		private long createTime;
		private String orderNo;

		public BigDecimal getProfitMoney() {
			return profitMoney;
		}

		public void setProfitMoney(BigDecimal profitMoney) {
			this.profitMoney = profitMoney;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}

	}

}
