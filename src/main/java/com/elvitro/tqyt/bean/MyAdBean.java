package com.elvitro.tqyt.bean;

/**
 * An ad carried by AdUpdateEvent.
 */
public class MyAdBean {
}
