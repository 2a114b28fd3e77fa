package com.elvitro.tqyt.bean;

/**
 * The precipitation forecast of a page, handed to the weather manager.
 */
public class JiangYuBean {
}
