/*
 * Holds the profile as getter and setter pairs, with the picture nested two levels deep the way
 * the reply nests it: picture, then data, then url, width and height. Picture and its Data start
 * as new objects, so getPicture().getData().getUrl() yields null instead of throwing when no
 * picture was parsed.
 */
package com.valdero.vtccustomer.model.facebook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Facebook user as the Graph API's "me" request returns it (fields id, name, first_name,
 * last_name, email, picture{data{url}}); FacebookUtils fills it and hands it to the login screen.
 */
public class FbUserModel {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("first_name")
    @Expose
    private String firstName;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Starts non-null so the picture chain can be read without null checks; a later
     * setPicture(null) would undo that.
     */
    @SerializedName("picture")
    @Expose
    private Picture picture = new Picture();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public Picture getPicture() { return picture; }
    public void setPicture(Picture picture) { this.picture = picture; }

    /**
     * Matches the "picture" object, of which only its "data" key is kept.
     */
    public static class Picture {
        @SerializedName("data")
        @Expose
        private Data data = new Data();

        public Data getData() { return data; }
        public void setData(Data data) { this.data = data; }
    }

    /**
     * Gson fills all three image fields from the reply. Only url has a setter, so code outside can
     * change the address but not the size.
     */
    public static class Data {
        @SerializedName("url")
        @Expose
        private String url;

        @SerializedName("width")
        @Expose
        private Integer width;

        @SerializedName("height")
        @Expose
        private Integer height;

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public Integer getWidth() { return width; }
        public Integer getHeight() { return height; }
    }
}
