/*
 * Carries the settings for showing one web page or document in a viewer, as a bean that Android
 * can pass between components as a Parcel. Callers fill it through setters. writeToParcel flattens
 * every field in a fixed order, and the Parcel constructor reads them back in that same order to
 * rebuild an equal object.
 */
package com.gartetor.document;

import android.os.Parcel;
import android.os.Parcelable;

public class WebViewerParams implements Parcelable {

    private String title = "";
    private String url = "";
    private String imageUrl = "";
    private String subtitle = "";
    private int pageWidth;
    private int pageHeight;
    private String referer = "";
    private int textSize;
    private int layoutMode;
    private int zoom;
    private boolean loadImages = true;
    /**
     * Unlike title, url, imageUrl, subtitle and referer, which start as empty strings, cookie,
     * footer and header start null; writeString and readString carry a null through a round trip
     * unchanged.
     */
    private String cookie;
    private int margin;
    /**
     * Neither cookie nor pageCount has a setter here, so on an object built with the no-argument
     * constructor they stay null and 0, and only the Parcel constructor fills them.
     */
    private int pageCount;
    private String footer;
    private String header;

    public WebViewerParams() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or moving
     * one field in either method without the other shifts every later read onto the wrong value.
     */
    public WebViewerParams(Parcel in) {
        title = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        subtitle = in.readString();
        pageWidth = in.readInt();
        pageHeight = in.readInt();
        referer = in.readString();
        layoutMode = in.readInt();
        zoom = in.readInt();
        // loadImages travels as one byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        loadImages = in.readByte() != 0;
        cookie = in.readString();
        textSize = in.readInt();
        margin = in.readInt();
        pageCount = in.readInt();
        footer = in.readString();
        header = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(subtitle);
        dest.writeInt(pageWidth);
        dest.writeInt(pageHeight);
        dest.writeString(referer);
        dest.writeInt(layoutMode);
        dest.writeInt(zoom);
        dest.writeByte((byte) (loadImages ? 1 : 0));
        dest.writeString(cookie);
        // textSize is written after cookie, not next to the other numbers as the fields are
        // declared; the Parcel constructor reads it at the same position, and both must keep that
        // slot.
        dest.writeInt(textSize);
        dest.writeInt(margin);
        dest.writeInt(pageCount);
        dest.writeString(footer);
        dest.writeString(header);
    }

    /**
     * Android rebuilds parcelled objects through the public static field named CREATOR, so its
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<WebViewerParams> CREATOR = new WebViewerParamsCreator();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public boolean getLoadImages() {
        return loadImages;
    }

    public void setLoadImages(boolean loadImages) {
        this.loadImages = loadImages;
    }

    public String getCookie() {
        return cookie;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
