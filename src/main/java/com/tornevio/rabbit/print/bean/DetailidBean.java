package com.tornevio.rabbit.print.bean;

/**
 * A theme's materials (label templates). Only the type the question-bank adapters name; the label
 * screens use its members.
 */
public class DetailidBean {

    public class Materials {
    }

}
