/* Stand-in for the channel SDK's (com.torsato) order handed to pay. */
package com.torsato.bean;

public class OrderInfo {
    private String goodsId;
    private String goodsName;
    private String goodsDesc;
    private String cpOrderId;
    private String sdkOrderId;
    private double amount;
    private int count;
    private double price;
    private String callbackUrl;

    public void setGoodsId(String value) { goodsId = value; }
    public void setGoodsName(String value) { goodsName = value; }
    public void setGoodsDesc(String value) { goodsDesc = value; }
    public void setCpOrderId(String value) { cpOrderId = value; }
    public void setSdkOrderId(String value) { sdkOrderId = value; }
    public void setAmount(double value) { amount = value; }
    public void setCount(int value) { count = value; }
    public void setPrice(double value) { price = value; }
    public void setCallbackUrl(String value) { callbackUrl = value; }

    public String getCpOrderId() { return cpOrderId; }
    public String getSdkOrderId() { return sdkOrderId; }

    @Override
    public String toString() {
        return "OrderInfo{goodsId=" + goodsId + ", goodsName=" + goodsName + ", goodsDesc=" + goodsDesc
                + ", cpOrderId=" + cpOrderId + ", sdkOrderId=" + sdkOrderId + ", amount=" + amount
                + ", count=" + count + ", price=" + price + ", callbackUrl=" + callbackUrl + "}";
    }
}
