// Stand-in for JetpackMvvm's BaseResponse (library not served): what `request` needs to know of a server response.
package me.hgj.jetpackmvvm.network;

public abstract class BaseResponse<T> {

    public abstract boolean isSucces();

    public abstract T getResponseData();

    public abstract int getResponseCode();

    public abstract String getResponseMsg();
}
