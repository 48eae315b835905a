package esimmanagerinterface;

/**
 * The answers of the eSIM manager's ES interface (ESInterfaceServerImpl) to the one who
 * registered for them: registration, push registration, plan subscription, authorization,
 * call forwarding and configuration results.
 */
public interface ActivityTaskRunnable {
    void responseRegisterESInterface(boolean value);

    void responseEsimRegisterPush(int responseCode);

    void responseEsimSubscribePlan(String address);

    void responseEsimStartAuthorization(int responseCode, Object authResponseData);

    void responseEsimNotifyCallForwardingInfo(boolean value);

    void responseEsimAcquireConfiguration(int activationStatus, boolean isOneNumber);
}
