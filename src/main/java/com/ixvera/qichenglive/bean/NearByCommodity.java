/*
 * Holds an id, name, avatar and distance as strings and a grade as a float, each through a plain
 * getter and setter.
 */
package com.ixvera.qichenglive.bean;

public class NearByCommodity {
    private String id;
    private String name;
    private String avatar;
    /**
     * grade is a float that defaults to 0.0f, unlike the string grade in CollectBean; distance
     * below stays a string, so sorting by it needs parsing.
     */
    private float grade;
    private String distance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
