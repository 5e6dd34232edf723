package com.bridetra.alone.ssp.obf;

/**
 * What an ad request asks for: the view's size and place, the ad type and seat, and the dsp.
 */
public class AdRequestParams {
	public int width;
	public int height;
	public int position;
	public int direction;
	public int type;
	public int seatId;
	public int adDataType;
	public int adDataClick;
	public String dsp;
}
