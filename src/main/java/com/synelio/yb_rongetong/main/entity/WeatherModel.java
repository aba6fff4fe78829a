/*
 * Weather snapshot for the current city, with every value kept as a String.
 */
package com.synelio.yb_rongetong.main.entity;

public class WeatherModel {

    public String currentCity;
    public String currentTemperature;
    public String weather;
    public String temperature;
    public String pm25;
    public String weatherCoin;
}
