package app.observer;

/**
 * First-load states, in the same order as RefreshState and LoadMoreState.
 */
public enum LoadState {
    LOADING,         //正在加载
    LOAD_SUCCESS,    //加载成功
    LOAD_ERROR,      //加载错误
    LOAD_TIMEOUT,      //加载超时
    LOAD_NO_DATA,      //加载异常无数据
    LOAD_NO_NETWORK,       //网络异常无法加载
    LOAD_CONNECT_ERROR       //连接出错
}
