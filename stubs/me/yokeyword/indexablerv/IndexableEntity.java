/*
 * Stand-in for me.yokeyword.indexablerv (IndexableRecyclerView), a library no registry serves.
 * Own code, written from its callers: an entity that an IndexableLayout groups by the first letter
 * of its index field.
 */
package me.yokeyword.indexablerv;

/**
 * An entry of an indexed list.
 */
public interface IndexableEntity {

    /**
     * The text the list groups and sorts by, e.g. a city name.
     */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /**
     * Receives the pinyin of the index field, worked out by the list.
     */
    void setFieldPinyinIndexBy(String pinyin);
}
