package callback;

/**
 * 服务连接回调（ServiceHolder持有）
 */
public interface ServiceCallback {
}
