package ai.dui.xiaoting.pbsv.skillbus.export;

import ai.dui.xiaoting.pbsv.skillbus.export.model.Response;

/**
 * Each instance is bound to one query, and both callbacks send the result back under that query.
 */
public interface RequestExecutor {
    /**
     * 执行信息流查询成功的回调
     * @param response 信息流数据
     */
    void response(Response response);

    /**
     * 执行信息流查询失败的回调
     * @param error 错误码
     * @param errorMsg 错误内容
     */
    void error(String error, String errorMsg);
}
