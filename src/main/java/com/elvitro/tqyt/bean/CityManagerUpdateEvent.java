package com.elvitro.tqyt.bean;

/**
 * city manager update
 */
public class CityManagerUpdateEvent {

    /**
     * Carries no data; the event type alone signals that the city list changed.
     */
    public CityManagerUpdateEvent(){

    }

}
