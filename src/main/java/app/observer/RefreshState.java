package app.observer;

/**
 * Pull-to-refresh states, in the same order as LoadState.
 */
public enum RefreshState {
    REFRESHING,         //正在刷新
    REFRESH_SUCCESS,    //刷新成功
    REFRESH_ERROR,      //刷新错误
    REFRESH_TIMEOUT,      //刷新超时
    REFRESH_NO_DATA,      //刷新异常无数据
    REFRESH_NO_NETWORK,       //网络异常无法刷新
    REFRESH_CONNECT_ERROR       //连接出错
}
