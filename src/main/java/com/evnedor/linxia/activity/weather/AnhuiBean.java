package com.evnedor.linxia.activity.weather;

/**
 * A city of the province list (anhui.txt); the same name and code as CityBean.
 */
public class AnhuiBean extends CityBean {
}
