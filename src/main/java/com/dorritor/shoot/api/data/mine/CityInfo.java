package com.dorritor.shoot.api.data.mine;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 城市信息. pinyin is filled by the index list, not by the server.
 */
public class CityInfo implements IndexableEntity {

    private int id;
    private String name;
    private String pinyin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The index list groups and sorts by this field: the city name.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
