package com.selnemex.finestardiamond;

import static org.junit.Assert.assertNotNull;

import com.selnemex.finestardiamond.Activity.NavigationActivity;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void customerLogsInToTheDashboard() {
        NavigationActivity home = logIn("customer", "cust123");
        assertNotNull(home);
    }
}
