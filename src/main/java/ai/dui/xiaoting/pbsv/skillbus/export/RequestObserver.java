package ai.dui.xiaoting.pbsv.skillbus.export;

/**
 * SkillClient wraps each observer in a proxy, and the same observer is subscribed only once.
 */
public interface RequestObserver {

    /**
     * Dui kernel会调用这个方法通知客户端处理信息流数据查询请求
     * @param query dui个人空间中配置的信息流查询id
     * @param params dui kernel传入的请求参数
     * @param requestExecutor 如果要返回信息流数据，调用RequestExecutor中的函数
     */
    void onRequest(String query, String params, RequestExecutor requestExecutor);

}
