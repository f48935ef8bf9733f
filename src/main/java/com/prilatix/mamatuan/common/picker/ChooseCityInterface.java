package com.prilatix.mamatuan.common.picker;

/**
 * Answer of the region picker. Both arrays hold 0 province, 1 city, 2 area.
 */
public interface ChooseCityInterface {
    void sure(String[] cityNames, String[] codeArray);
}
