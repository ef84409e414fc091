-- Stand-in for the app's web service: schema and seed data of its in-memory H2 database
-- (MSSQLServer mode), loaded by StandInService.start. One section per area.

-- ===== Settings =====
-- The app version each device needs (CheckDeviceVersion): older versions must update.
CREATE TABLE app_versions (
    DEVICE VARCHAR(20) PRIMARY KEY,
    VERSION VARCHAR(20) NOT NULL
);
INSERT INTO app_versions (DEVICE, VERSION) VALUES ('Android', '4.9');

-- ===== Places =====
CREATE TABLE countries (
    SEQ_NO INT PRIMARY KEY,
    NAME VARCHAR(60) NOT NULL
);
CREATE TABLE states (
    SEQ_NO INT PRIMARY KEY,
    COUNTRY_SEQ INT NOT NULL REFERENCES countries (SEQ_NO),
    NAME VARCHAR(60) NOT NULL
);
CREATE TABLE cities (
    SEQ_NO INT PRIMARY KEY,
    STATE_SEQ INT NOT NULL REFERENCES states (SEQ_NO),
    NAME VARCHAR(60) NOT NULL
);
INSERT INTO countries (SEQ_NO, NAME) VALUES
    (1, 'INDIA'), (2, 'BELGIUM'), (3, 'UNITED STATES'), (4, 'HONG KONG'), (5, 'ISRAEL');
INSERT INTO states (SEQ_NO, COUNTRY_SEQ, NAME) VALUES
    (101, 1, 'GUJARAT'), (102, 1, 'MAHARASHTRA'), (103, 1, 'RAJASTHAN'),
    (201, 2, 'ANTWERP'), (202, 2, 'BRUSSELS'),
    (301, 3, 'NEW YORK'), (302, 3, 'CALIFORNIA');
-- HONG KONG and ISRAEL have no states.
INSERT INTO cities (SEQ_NO, STATE_SEQ, NAME) VALUES
    (1001, 101, 'SURAT'), (1002, 101, 'AHMEDABAD'), (1003, 101, 'BHAVNAGAR'),
    (1004, 102, 'MUMBAI'), (1005, 102, 'PUNE'),
    (1006, 103, 'JAIPUR'),
    (2001, 201, 'ANTWERP'),
    (3001, 301, 'NEW YORK CITY'), (3002, 302, 'LOS ANGELES');
-- BRUSSELS has no cities.

-- ===== Users =====
-- Customers and salesmen. USER_NAME and PASSWORD log in (Login1); TOKEN is issued by each login.
-- A customer's SALESMAN_CODE is the USER_ID of their salesman; COUNTRY, STATE and CITY are names,
-- as the app sends them. The flags are "1" or "0", as the app compares them.
CREATE TABLE users (
    USER_ID INT IDENTITY(1, 1) PRIMARY KEY,
    USER_NAME VARCHAR(100) NOT NULL UNIQUE,
    PASSWORD VARCHAR(100) NOT NULL,
    USER_TYPE VARCHAR(20) DEFAULT 'CUSTOMER' NOT NULL,
    STATUS VARCHAR(5) DEFAULT '1' NOT NULL,
    EMAIL_ID VARCHAR(100),
    FIRST_NAME VARCHAR(60),
    LAST_NAME VARCHAR(60),
    COMPANY_NAME VARCHAR(100),
    PARTY_CODE VARCHAR(20),
    SALESMAN_CODE INT,
    ADDRESS_1 VARCHAR(200),
    ADDRESS_2 VARCHAR(200),
    ADDRESS_3 VARCHAR(200),
    COUNTRY VARCHAR(60),
    STATE VARCHAR(60),
    CITY VARCHAR(60),
    MOBILE_NO VARCHAR(30),
    PHONE_NO_1 VARCHAR(30),
    PAN_NO VARCHAR(30),
    GST_NO VARCHAR(30),
    REGI_FOR VARCHAR(20),
    PHOTO VARCHAR(200),
    SKYPE_ID VARCHAR(60),
    ADD_TO_SHOW VARCHAR(5) DEFAULT '0',
    BID_ALLOW VARCHAR(5) DEFAULT '1',
    BUY_ALLOW VARCHAR(5) DEFAULT '1',
    CONSG_ALLOW VARCHAR(5) DEFAULT '0',
    QUOT_ALLOW VARCHAR(5) DEFAULT '1',
    QAPPROVE_ALLOW VARCHAR(5) DEFAULT '0',
    SHOW_MEMO VARCHAR(5) DEFAULT '0',
    EXTERNAL_MEMO VARCHAR(5) DEFAULT '0',
    FM_STOCK VARCHAR(5) DEFAULT '0',
    FINAL_DISC VARCHAR(10) DEFAULT '0',
    HOLD_DURATION VARCHAR(10) DEFAULT '30',
    HOLD_TYPE VARCHAR(20) DEFAULT 'H',
    TOKEN VARCHAR(60),
    UDID VARCHAR(200),
    LAST_LOGIN_DATE TIMESTAMP,
    ACTIVATE_DATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
-- USER_ID 1 and 2: salesmen; 3 and 4: customers.
INSERT INTO users (USER_NAME, PASSWORD, USER_TYPE, EMAIL_ID, FIRST_NAME, LAST_NAME, COMPANY_NAME, PARTY_CODE,
        SALESMAN_CODE, ADDRESS_1, ADDRESS_2, ADDRESS_3, COUNTRY, STATE, CITY, MOBILE_NO, PHONE_NO_1, PHOTO, SKYPE_ID,
        ADD_TO_SHOW, QAPPROVE_ALLOW, SHOW_MEMO, EXTERNAL_MEMO, FM_STOCK, FINAL_DISC, HOLD_DURATION) VALUES
    ('salesman', 'sales123', 'SALESMAN', 'ravi.mehta@finestar.example', 'Ravi', 'Mehta', 'Fine Star Diamond', '1001',
        1, 'Plot 12, Diamond Park', 'Varachha', '', 'INDIA', 'GUJARAT', 'SURAT', '+919800000001', '02612000001',
        '', 'ravi.mehta.fsd',
        '1', '1', '1', '1', '1', '0', '60'),
    ('salesman2', 'sales234', 'SALESMAN', 'anna.peeters@finestar.example', 'Anna', 'Peeters', 'Fine Star Diamond', '1002',
        2, 'Hoveniersstraat 30', '', '', 'BELGIUM', 'ANTWERP', 'ANTWERP', '+32470000002', '+3232000002',
        '', 'anna.peeters.fsd',
        '1', '1', '1', '1', '1', '0', '60');
INSERT INTO users (USER_NAME, PASSWORD, USER_TYPE, EMAIL_ID, FIRST_NAME, LAST_NAME, COMPANY_NAME, PARTY_CODE,
        SALESMAN_CODE, ADDRESS_1, ADDRESS_2, ADDRESS_3, COUNTRY, STATE, CITY, MOBILE_NO, PHONE_NO_1,
        FINAL_DISC, HOLD_DURATION) VALUES
    ('customer', 'cust123', 'CUSTOMER', 'john.smith@buyer.example', 'John', 'Smith', 'Smith Jewels LLC', '1003',
        1, '580 Fifth Avenue', 'Suite 900', '', 'UNITED STATES', 'NEW YORK', 'NEW YORK CITY', '+12125550103', '+12125550104',
        '2', '30'),
    ('customer2', 'cust234', 'CUSTOMER', 'priya.shah@buyer.example', 'Priya', 'Shah', 'Shah Gems', '1004',
        2, '14 Opera House', '', '', 'INDIA', 'MAHARASHTRA', 'MUMBAI', '+919800000004', '02222000004',
        '0', '30');
