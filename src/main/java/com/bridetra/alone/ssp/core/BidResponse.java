package com.bridetra.alone.ssp.core;

import com.bridetra.alone.ssp.data.ViewData;

/**
 * A parsed answer of the ad server: its code and message, and the ad (ad answer) or the config
 * (init answer).
 */
public class BidResponse {
	private int code;
	private String msg;
	private ViewData viewData;
	private InitConfig initData;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ViewData getViewData() {
		return viewData;
	}

	public void setViewData(ViewData viewData) {
		this.viewData = viewData;
	}

	public InitConfig getInitData() {
		return initData;
	}

	public void setInitData(InitConfig initData) {
		this.initData = initData;
	}
}
