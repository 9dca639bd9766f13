/*
 * Comparator that ManagementCommitteeActivity uses to sort SortModel rows before filtering, so
 * filtered results keep their letter order.
 */
package com.quatetix.mysystem.person_cluster.custom;

import com.quatetix.mysystem.person_cluster.bean.SortModel;

import java.util.Comparator;

/**
 * 按拼音首字母排序: A-Z in order, rows filed under "#" come last.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getLetters().equals("#") && !o2.getLetters().equals("#")) {
            return 1;
        } else if (!o1.getLetters().equals("#") && o2.getLetters().equals("#")) {
            return -1;
        }
        // When both or neither row is "#", natural String order applies: two "#" rows give 0, and
        // "A" precedes "B".
        return o1.getLetters().compareTo(o2.getLetters());
    }
}
