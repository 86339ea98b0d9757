// Stand-in server for tests: a JUnit rule that starts it (once per JVM), e.g. @ClassRule public static StubServerRule server = new StubServerRule();
package stubs.server;

import org.junit.rules.ExternalResource;

public class StubServerRule extends ExternalResource {
    @Override
    protected void before() {
        StubServer.start();
    }
}
