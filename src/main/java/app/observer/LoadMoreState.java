package app.observer;

/**
 * Paging states, one for each value of LoadState and RefreshState.
 */
public enum LoadMoreState {
    LOADINGMORE,         //正在加载
    LOADMORE_SUCCESS,    //加载成功
    LOADMORE_ERROR,      //加载错误
    LOADMORE_TIMEOUT,      //加载超时
    LOADMORE_NO_DATA,      //加载异常无数据
    LOADMORE_NO_NETWORK,       //网络异常无法加载
    LOADMORE_CONNECT_ERROR       //连接出错
}
