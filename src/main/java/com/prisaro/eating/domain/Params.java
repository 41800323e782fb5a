/*
 * Integer codes shared across the app: eating types stored on each Eating, list filter keys and
 * period keys. Filter codes do not match type codes, e.g. FILTER_BOTTLE is 1 while
 * EATING_TYPE_BOTTLE is 0, so a filter must be mapped to types before comparing.
 */
package com.prisaro.eating.domain;

public class Params {

    public static final int EATING_TYPE_BOTTLE = 0;
    public static final int EATING_TYPE_TIT_LEFT = 1;
    public static final int EATING_TYPE_TIT_RIGHT = 2;
    public static final int EATING_TYPE_PUMP_LEFT = 3;
    public static final int EATING_TYPE_PUMP_RIGHT = 4;

    public static final int FILTER_ALL = -1;
    public static final int FILTER_TITS_BOTTLE = 0;
    public static final int FILTER_BOTTLE = 1;
    public static final int FILTER_TIT_LEFT = 2;
    public static final int FILTER_TIT_RIGHT = 3;
    public static final int FILTER_TITS = 4;
    public static final int FILTER_PUMP_LEFT = 5;
    public static final int FILTER_PUMP_RIGHT = 6;
    public static final int FILTER_PUMPS = 7;

    public static final int PERIOD_KEY_ALL = -1;
    public static final int PERIOD_KEY_LAST_24HOUR = 0;
    public static final int PERIOD_KEY_LAST_7DAYS = 1;
    public static final int PERIOD_KEY_LAST_30DAYS = 2;

}
