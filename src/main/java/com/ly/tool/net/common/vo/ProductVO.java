/*
 * Membership product with an id, a price and its features. checked is transient, so Gson neither
 * reads nor writes it and it starts false after parsing. The UI can toggle it freely without
 * touching server data.
 */
package com.ly.tool.net.common.vo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 产品（会员套餐）
 */
public class ProductVO {

    private long id;

    private BigDecimal price;

    private List<ProductFeatureVO> productFeatures;

    /**
     * 界面上是否选中，不来自服务器
     */
    private transient boolean checked;

    public long getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
